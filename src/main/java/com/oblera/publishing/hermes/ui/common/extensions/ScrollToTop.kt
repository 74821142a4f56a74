package com.oblera.publishing.hermes.ui.common.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Scrolls [listState] to its first item when [shouldScrollToTop] turns true, then tells [onScrollFinished]. */
@Composable
fun ScrollToTopEffectComposable(
    shouldScrollToTop: Boolean,
    listState: LazyListState,
    onScrollFinished: () -> Unit,
) {
    LaunchedEffect(shouldScrollToTop) {
        if (shouldScrollToTop) {
            listState.animateScrollToItem(0)
            onScrollFinished()
        }
    }
}
