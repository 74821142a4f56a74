package com.oblera.publishing.hermes.live.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.ImageComponentData
import com.oblera.publishing.hermes.live.ui.components.Orientation
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/** The parts of the live screens that a brand draws its own way. */
data class LiveComponents(
    val urlAvatar: @Composable (String, Modifier) -> Unit,
    val timelinePoint: @Composable () -> Unit,
    val newMessagePopupPoint: @Composable () -> Unit,
    val chatBubble: @Composable (ComponentData, Color, Orientation, (NavigationData) -> Unit, Modifier) -> Unit,
    val image: @Composable (Any, Modifier) -> Unit,
    val relatedComponentContent: @Composable (Any, String, String, Modifier) -> Unit,
    val chatComponentImageBox: @Composable (ImageComponentData, (NavigationData) -> Unit, Modifier) -> Unit,
    val pinnedLabel: @Composable (Modifier) -> Unit,
    val pinnedMessageContainer: @Composable (Modifier, @Composable (Modifier) -> Unit) -> Unit,
    val messageSeparator: (@Composable () -> Unit)?,
)
