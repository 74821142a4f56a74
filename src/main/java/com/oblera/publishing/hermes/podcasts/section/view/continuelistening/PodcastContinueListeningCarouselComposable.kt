/*
 * Draws the continue-listening carousel and its episode cards. The carousel draws nothing when it
 * is empty. Otherwise it shows a tappable header and a lazy row of 200 dp cards. Each card reports
 * play/pause for its episode on a tap, and its remaining-time text opens the episode menu; all
 * events go up to the caller unchanged.
 */
package com.oblera.publishing.hermes.podcasts.section.view.continuelistening

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionUiEvent
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningEpisodeUi

/** The episodes to go on listening to; shown only while there are some. */
@Composable
fun PodcastContinueListeningCarouselComposable(
    state: PodcastContinueListeningCarouselComponentState,
    onPodcastSectionUiEvent: (PodcastSectionUiEvent) -> Unit,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning before the Column means an empty list takes no space. It also keeps the first()
    // call in the header's click handler from throwing.
    if (state.episodes.isEmpty()) return
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            stringResource(R.string.podcast_section_listening_title),
            Modifier.fillMaxWidth().clickable {
                // The first episode's provider stands for the whole carousel; the early return
                // guarantees the list is not empty here.
                onPodcastSectionUiEvent(PodcastSectionUiEvent.ContinueListeningCarouselClick(state.episodes.first().provider))
            }.padding(16.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        LazyRow {
            items(state.episodes) { episode ->
                PodcastContinueListeningEpisodeComposable(episode, onPodcastCommonUiEvent, onPodcastBottomMenuUiEvent, Modifier.width(200.dp))
            }
        }
    }
}

/** An episode to go on with: a tap goes on playing it, a long press opens its menu. */
@Composable
fun PodcastContinueListeningEpisodeComposable(
    episode: PodcastContinueListeningEpisodeUi,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.clickable {
            // The event carries AccessRestrictionUi.None, a logged-out status and no playlist
            // data. A handler such as the series page's onPlayPauseClick therefore takes its
            // play-by-id path.
            onPodcastCommonUiEvent(PodcastCommonUiEvent.PlayPauseEpisode(episode.id, AccessRestrictionUi.None, UserAuthStatus.LoggedOut, null))
        }.padding(8.dp),
    ) {
        Text(episode.podcastTitle, fontSize = 12.sp)
        Text(episode.episodeTitle, fontWeight = FontWeight.Bold, maxLines = 2)
        // Progress is passed as a lambda, so the indicator reads it when it draws; the mapper
        // keeps the value between 0 and 1.
        LinearProgressIndicator(progress = { episode.progress }, modifier = Modifier.fillMaxWidth())
        // Only this text opens the menu. Its clickable is nested inside the card's, and a tap on
        // it is taken by the inner clickable, so it does not also start playback.
        Text(
            episode.remainingText,
            Modifier.clickable {
                // The menu data copies all of the card's fields, including the category id and the
                // offline state.
                onPodcastBottomMenuUiEvent(
                    PodcastBottomMenuUiEvent.OpenMenu(
                        PodcastMenuOptionData.ContinueListening(
                            episode.id, episode.provider, episode.podcastTitle, episode.episodeTitle, episode.imageUrl, episode.categoryId, episode.offlineState,
                        ),
                    ),
                )
            },
            fontSize = 12.sp,
        )
    }
}
