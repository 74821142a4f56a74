/*
 * Draws one episode row from a PodcastEpisodeComponentState and turns its two touch targets into
 * events. A tap anywhere on the row sends a play-or-pause event to onUiEvent, while the menu
 * button builds the episode's menu data and sends it to onBottomMenuEvent, where the menu factory
 * reads it.
 */
package com.oblera.publishing.hermes.podcasts.common.episode.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.section.view.podcastImagePlaceholderComposable

/** An episode row: its image and texts; a tap plays or pauses it, the menu button opens its menu. */
@Composable
fun PodcastEpisodeListComposable(
    episode: PodcastEpisodeComponentState,
    onUiEvent: (PodcastCommonUiEvent) -> Unit,
    onBottomMenuEvent: (PodcastBottomMenuUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the padded margin is part of the tap area.
    Row(
        modifier
            .fillMaxWidth()
            .clickable {
                // Passes the row's access restriction and auth status along so the handler has
                // what it needs to decide about playback; the last argument is null here.
                onUiEvent(PodcastCommonUiEvent.PlayPauseEpisode(episode.id, episode.accessRestriction, episode.userAuthStatus, null))
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The podcast placeholder shows in the 64 dp rounded box while the image loads.
        AsyncImage(
            model = episode.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(64.dp).clip(RoundedCornerShape(4.dp)),
            placeholder = podcastImagePlaceholderComposable(),
        )
        // weight(1f) gives the texts the width left between image and button, keeping the button
        // at the end of the row.
        PodcastEpisodeListInfoColumnComposable(episode, Modifier.weight(1f))
        // The button's own click takes taps on it, so opening the menu does not also play or pause
        // the episode.
        IconButton(onClick = {
            onBottomMenuEvent(PodcastBottomMenuUiEvent.OpenMenu(episode.toMenuOptionData()))
        }) {
            Icon(painterResource(R.drawable.ic_menu_more), contentDescription = null)
        }
    }
}

/**
 * categoryId is null when the episode has no category, and the menu factory then leaves out the
 * follow option.
 */
private fun PodcastEpisodeComponentState.toMenuOptionData() = PodcastMenuOptionData.Episode(
    episodeId = id,
    provider = provider,
    podcastTitle = podcastTitle,
    episodeTitle = episodeTitle,
    imageUrl = imageUrl,
    categoryId = category?.id?.toString(),
    uiFollowItem = uiFollowItem,
    userAuthStatus = userAuthStatus,
    offlineState = offlineState,
)
