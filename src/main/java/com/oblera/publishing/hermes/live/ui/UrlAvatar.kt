/*
 * Shows an image that Coil loads from the given URL, clipped to a circle at a fixed 40 by 40 dp.
 */
package com.oblera.publishing.hermes.live.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun UrlAvatar(
    journalistAvatarUrl: String,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = journalistAvatarUrl,
        contentDescription = null,
        modifier = modifier
            .clip(CircleShape)
            .width(40.dp)
            .height(40.dp),
    )
}
