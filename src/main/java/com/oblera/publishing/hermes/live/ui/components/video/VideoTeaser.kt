/*
 * Draws a clickable video teaser: the image fills and crops to the box, and a white play icon sits
 * centred on top.
 */
package com.oblera.publishing.hermes.live.ui.components.video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A video's picture with a play button over it. */
@Composable
fun VideoTeaser(imageUrl: String, onPlayClick: () -> Unit, modifier: Modifier = Modifier) {
    // The whole box, image included, takes the click.
    Box(modifier = modifier.clickable(onClick = onPlayClick), contentAlignment = Alignment.Center) {
        // Image and icon both have a null content description, so accessibility services treat
        // them as decorative.
        AsyncImage(model = imageUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
    }
}
