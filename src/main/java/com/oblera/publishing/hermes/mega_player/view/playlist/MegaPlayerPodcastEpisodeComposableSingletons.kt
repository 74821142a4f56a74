/*
 * Holds one composable lambda that draws the Material more-vertical icon tinted white; because it
 * is an object property, every caller reuses the same lambda instance.
 */
package com.oblera.publishing.hermes.mega_player.view.playlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object MegaPlayerPodcastEpisodeComposableSingletons {
    val lambda = @Composable {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "",
            tint = Color.White
        )
    }
}
