/*
 * Fills the card with a single white text resource over a transparent background, so the card's
 * own colour shows through; VideoComponentView uses it for MINI_PLAYER mode.
 */
package com.oblera.publishing.hermes.live.ui.components.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.live.R

@Composable
fun VideoInMiniPlayer(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(Color.Transparent),
        contentAlignment = Alignment.TopStart,
    ) {
        // Its own Center alignment overrides the box's TopStart default.
        Text(
            stringResource(R.string.live_video_in_mini_player_message),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
        )
    }
}

@Preview
@Composable
fun VideoInMiniPlayerPreview() {
    VideoInMiniPlayer()
}
