/*
 * Draws the player's bottom row: a tappable playback-speed label on the left and, when showOptions
 * is true, an options-dots view inflated from an XML layout at the right edge. While an ad plays,
 * the label is dimmed to the disabled alpha and its taps are swallowed, so onPodcastSpeedClicked
 * only runs outside ads. The previews render the ad and non-ad states with sample speed strings.
 */
package com.oblera.publishing.hermes.mega_player.view.root

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.databinding.MegaPlayerOptionsDotsBinding
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater

@Composable
fun MegaPlayerBottomBar(
    isAdPlaying: Boolean,
    podcastSpeedText: String,
    showOptions: Boolean,
    onPodcastSpeedClicked: () -> Unit,
    onOptionsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val fontFamily = FontFamily(Font(R.font.roboto_medium))
        Text(
            text = podcastSpeedText,
            modifier = Modifier
                .clickable {
                    // The label keeps its clickable handler during ads, so it still takes taps and
                    // shows click feedback, but it does not forward them to the caller.
                    if (!isAdPlaying)
                        onPodcastSpeedClicked()
                }
                .padding(16.dp),
            color = Color.White.copy(
                alpha = getAlphaForPodcastSpeed(isAdPlaying)
            ),
            fontSize = 16.sp,
            fontFamily = fontFamily,
        )

        // This weighted spacer takes all leftover width and pushes the options view to the end
        // edge; when showOptions is false the label simply sits alone at the start.
        Spacer(Modifier.weight(1f))

        if (showOptions) {
            // The factory runs only when the view is first created and no update block is given,
            // so the click listener keeps the onOptionsClicked captured at that time.
            AndroidView(
                factory = { context ->
                    val optionsDotsBinding = MegaPlayerOptionsDotsBinding.inflate(context.layoutInflater())
                    optionsDotsBinding.root.apply {
                        setOnClickListener { onOptionsClicked() }
                    }
                },
            )
        }
    }
}

@Composable
private fun getAlphaForPodcastSpeed(isAdPlaying: Boolean): Float = if (isAdPlaying)
    ContentAlpha.disabled
else
    ContentAlpha.high

// region: Preview

@Preview
@Composable
private fun Default() {
    MegaPlayerBottomBar(
        isAdPlaying = false,
        podcastSpeedText = "1x",
        showOptions = true,
        onPodcastSpeedClicked = {},
        onOptionsClicked = {}
    )
}

@Preview
@Composable
private fun AdIsPlaying() {
    // This preview shows the dimmed, non-forwarding speed label used during ads.
    MegaPlayerBottomBar(
        isAdPlaying = true,
        podcastSpeedText = "1.25x",
        showOptions = true,
        onPodcastSpeedClicked = {},
        onOptionsClicked = {}
    )
}

@Preview
@Composable
private fun OptionsAvailable() {
    MegaPlayerBottomBar(
        isAdPlaying = false,
        podcastSpeedText = "1.25x",
        showOptions = true,
        onPodcastSpeedClicked = {},
        onOptionsClicked = {}
    )
}

// endregion
