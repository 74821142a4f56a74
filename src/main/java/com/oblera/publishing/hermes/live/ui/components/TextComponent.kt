package com.oblera.publishing.hermes.live.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/** A paragraph of an entry, with its markup's styles and inline symbols. */
@Composable
internal fun TextComponent(
    data: TextComponentData,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier,
) {
    Text(
        text = data.text,
        modifier = modifier,
        color = LiveTheme.colors.text,
        style = LiveTheme.typography.text,
        inlineContent = data.symbolsMap,
    )
}

/** What a chat bubble holds: the component, inset from the bubble's edge. */
@Composable
fun ChatBubbleContent(
    data: ComponentData,
    navigate: (NavigationData) -> Unit,
) {
    data.toComposable(navigate, Modifier.padding(12.dp))
}

/** A chat bubble without a tail, the same on either side. */
@Composable
fun SimpleChatBubbleComposable(
    data: ComponentData,
    color: Color,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.background(color, RoundedCornerShape(16.dp))) {
        ChatBubbleContent(data = data, navigate = navigate)
    }
}
