/*
 * Adapts the shared five-argument chat bubble slot to SimpleChatBubbleComposable. The invoke
 * operator lets callers use the object as if it were a function.
 */
package com.oblera.publishing.hermes.sa.live

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.Orientation
import com.oblera.publishing.hermes.live.ui.components.SimpleChatBubbleComposable
import com.oblera.publishing.hermes.routing.navigation.NavigationData

internal object ChatBubbleLambda {

    // The orientation is accepted to match the lambda signature but is not used.
    @Composable
    operator fun invoke(
        data: ComponentData,
        color: Color,
        orientation: Orientation,
        navigate: (NavigationData) -> Unit,
        modifier: Modifier
    ) {
        // Data, color, navigate and modifier keep their order and values, so the bubble behaves
        // exactly as if it were called directly.
        SimpleChatBubbleComposable(data, color, navigate, modifier)
    }
}
