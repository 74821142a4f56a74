/*
 * Draws a curated playlist's header as a padded column with an optional image, the title, the
 * description and a play-all button. The button shows the header state's playing flag and combined
 * duration, and tapping it calls onPlayAllClick, which the category screen turns into a
 * PlaylistButtonClick event.
 */
package com.oblera.publishing.hermes.podcasts.category.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.oblera.publishing.hermes.podcasts.common.playlist.PodcastPlaylistButtonComposable
import com.oblera.publishing.hermes.podcasts.shared.components.PodcastCategoryHeaderComponentState

/** A playlist's header: its image, title, description and a button that plays it all. */
@Composable
fun PodcastCuratedPlaylistHeaderComposable(
    mediaPlaylistHeaderState: PodcastCategoryHeaderComponentState,
    onPlayAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.padding(16.dp)) {
        // With no image URL, no image is composed and the title moves up to the top.
        mediaPlaylistHeaderState.playlistImageUrl?.let {
            // The image has a fixed 135 dp size with 8 dp rounded corners, and it has no content
            // description, so accessibility services skip it.
            AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(135.dp).clip(RoundedCornerShape(8.dp)))
        }
        Text(mediaPlaylistHeaderState.title, fontWeight = FontWeight.Bold)
        Text(mediaPlaylistHeaderState.description)
        PodcastPlaylistButtonComposable(mediaPlaylistHeaderState.isPlaylistPlaying, mediaPlaylistHeaderState.combinedDuration, onPlayAllClick)
    }
}
