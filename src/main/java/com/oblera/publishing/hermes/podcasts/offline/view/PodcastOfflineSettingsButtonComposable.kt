/*
 * Draws a flat Material 3 button with rounded corners for podcast offline settings, whose colors
 * follow the enabled flag, plus one preview for each state.
 */
package com.oblera.publishing.hermes.podcasts.offline.view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.podcasts.R

/**
 * Callers that pass their own colors replace both the enabled and the disabled resource defaults.
 */
@Composable
internal fun PodcastOfflineSettingsButtonComposable(
    text: String,
    enabled: Boolean,
    onClick: () ->  Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = colorResource(
        id = if (enabled)
            R.color.podcast_offline_settings_button_background_color_enabled
        else
            R.color.podcast_offline_settings_button_background_color_disabled
    ),
    contentColor: Color = colorResource(
        id = if (enabled)
            R.color.podcast_offline_settings_button_text_color_enabled
        else
            R.color.podcast_offline_settings_button_text_color_disabled
    )
) {

    // Giving disabledContainerColor the same value keeps Material from swapping in its own dimmed
    // background when enabled is false.
    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        disabledContainerColor = containerColor
    )

    val contentShape = RoundedCornerShape(4.dp)

    // When enabled is false, Button ignores clicks, and a null elevation draws no shadow.
    Button(modifier = modifier,
        onClick = { onClick() },
        enabled = enabled,
        shape = contentShape,
        colors = colors,
        elevation = null
    ) {
        // The color is set on Text itself, so the button's content colors are not used. "Remove
        // downloads" shows as "REMOVE DOWNLOADS".
        Text(text = text.uppercase(), color = contentColor)
    }
}

@Preview
@Composable
private fun PreviewEnabled() {
    PodcastOfflineSettingsButtonComposable(
        text = "Remove downloads",
        enabled = true,
        onClick = {}
    )
}

@Preview
@Composable
private fun PreviewDisabled() {
    // The disabled look here comes only from the color resources.
    PodcastOfflineSettingsButtonComposable(
        text = "Remove downloads",
        enabled = false,
        onClick = {}
    )
}
