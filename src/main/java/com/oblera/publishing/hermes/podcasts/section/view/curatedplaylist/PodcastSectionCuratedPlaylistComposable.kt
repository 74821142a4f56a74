/*
 * Draws a curated playlist card with its title, description and play button. Tapping the card
 * reports CuratedPlaylistClick with the playlist metadata. The button reports
 * CuratedPlaylistPlayButtonClick with the title, the metadata and the medias, and playback is left
 * to whoever handles the event.
 */
package com.oblera.publishing.hermes.podcasts.section.view.curatedplaylist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.podcasts.common.playlist.PodcastPlaylistButtonComposable
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionUiEvent
import com.oblera.publishing.hermes.podcasts.shared.components.CuratedPlaylistComponentState

/** A curated playlist: a tap opens it, its button plays it all (side by side in landscape). */
@Composable
fun PodcastSectionCuratedPlaylistComposable(
    state: CuratedPlaylistComponentState,
    isPortrait: Boolean,
    onPodcastSectionUiEvent: (PodcastSectionUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.fillMaxWidth().clickable {
            onPodcastSectionUiEvent(PodcastSectionUiEvent.CuratedPlaylistClick(state.mediaPlaylistMetadata))
        }.padding(16.dp),
    ) {
        // Orientation changes only the title size here: 20 sp in portrait and 16 sp otherwise.
        Text(state.title, fontSize = if (isPortrait) 20.sp else 16.sp, fontWeight = FontWeight.Bold)
        Text(state.description)
        // The button has its own click callback, so tapping it reports the play event instead of
        // the card's open event.
        PodcastPlaylistButtonComposable(state.isPlaylistPlaying, state.combinedDuration, {
            onPodcastSectionUiEvent(PodcastSectionUiEvent.CuratedPlaylistPlayButtonClick(state.title, state.mediaPlaylistMetadata, state.medias))
        })
    }
}
