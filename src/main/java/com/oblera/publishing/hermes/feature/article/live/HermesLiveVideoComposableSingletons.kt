package com.oblera.publishing.hermes.feature.article.live

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Empty composable slots that take a modifier.
internal object HermesLiveVideoComposableSingletons {
    /**
     * Ignores the given modifier, so the slot emits no layout.
     */
    val firstEmptyContent: @Composable (Modifier) -> Unit = { }

    val secondEmptyContent: @Composable (Modifier) -> Unit = { }
}
