/*
 * A Compose close button for video overlays: a white close icon on a half-transparent black circle
 * that calls onClick.
 */
package com.oblera.publishing.hermes.playback.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.playback.R

/** The round close button over a video's overlay. */
@Composable
fun VideoCloseButtonView(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first in the chain, followed by the fixed 32 dp size and the
    // round dim background.
    IconButton(onClick = onClick, modifier = modifier.size(32.dp).background(Color.Black.copy(alpha = 0.5f), CircleShape)) {
        // The content description reuses the mini player's close string.
        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.mini_player_close), tint = Color.White)
    }
}
