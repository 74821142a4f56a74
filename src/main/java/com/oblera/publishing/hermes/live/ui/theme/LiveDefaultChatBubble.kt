package com.oblera.publishing.hermes.live.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.oblera.publishing.hermes.live.ui.components.ChatBubble
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.Orientation
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/**
 * Default chatBubbleComposable slot of liveDefaultComponents. It forwards its five arguments
 * unchanged and in the same order to ChatBubble.
 */
internal val liveDefaultChatBubble: @Composable (ComponentData, Color, Orientation, (NavigationData) -> Unit, Modifier) -> Unit =
    { componentData, color, orientation, navigate, modifier ->
        ChatBubble(componentData, color, orientation, navigate, modifier)
    }
