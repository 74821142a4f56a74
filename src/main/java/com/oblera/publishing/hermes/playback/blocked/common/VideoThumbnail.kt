/*
 * Draws a video's backdrop for blocked-state overlays. It is a black box that fills its parent,
 * with the cropped image and a dark scrim stacked on it when wanted.
 */
package com.oblera.publishing.hermes.playback.blocked.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The video's image behind a blocked state, darkened so the state's text reads; black without it. */
@Composable
fun VideoThumbnail(thumbnailUrl: String, showThumbnail: Boolean) {
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // An empty URL, which callers pass for a missing image, leaves the plain black box.
        if (showThumbnail && thumbnailUrl.isNotEmpty()) {
            AsyncImage(model = thumbnailUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            // This 60% black layer is drawn after the image, so the Box stacks it on top of the
            // image.
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)))
        }
    }
}
