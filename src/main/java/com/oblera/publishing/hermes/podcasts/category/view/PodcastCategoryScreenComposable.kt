/*
 * Draws the category screen from its state. A spinner shows while loading and a centered generic
 * error text shows on failure. Data shows a scrolling list made of a title, the header and episode
 * components, and an empty-state line when no episode is present. The bottom menu is composed in
 * every state, and clicks are sent out through the three event callbacks without any handling
 * here.
 */
package com.oblera.publishing.hermes.podcasts.category.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryStateUi
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryTitleUi
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryUiEvent
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.episode.list.PodcastEpisodeListComposable
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.common.menu.view.PodcastBottomMenuComposable
import com.oblera.publishing.hermes.podcasts.shared.components.PodcastCategoryHeaderComponentState

/**
 * A category: its title, then its header and episodes. A category without episodes says so, and a
 * failed load shows the generic error.
 */
@Composable
internal fun PodcastCategoryScreenComposable(
    state: PodcastCategoryStateUi,
    menuOptionsData: PodcastMenuOptionData?,
    onPodcastCategoryUiEvent: (PodcastCategoryUiEvent) -> Unit,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box stacks its children in order, so the bottom menu composed last is drawn above the list.
    Box(modifier.fillMaxSize()) {
        when (state) {
            PodcastCategoryStateUi.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            PodcastCategoryStateUi.Error -> Text(stringResource(R.string.generic_error), Modifier.align(Alignment.Center))
            is PodcastCategoryStateUi.Data -> {
                // A Resource title is looked up in the app's strings, and a RemoteValue is shown
                // exactly as received.
                val title = when (val titleUi = state.title) {
                    is PodcastCategoryTitleUi.Resource -> stringResource(titleUi.resource)
                    is PodcastCategoryTitleUi.RemoteValue -> titleUi.text
                }
                LazyColumn(Modifier.fillMaxSize()) {
                    item {
                        // The title is the first lazy item, so it scrolls away with the list
                        // rather than staying fixed.
                        Text(title, Modifier.padding(16.dp), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    }
                    // Components are drawn in list order. A header becomes the curated playlist
                    // header and an episode becomes an episode row, while a component of any other
                    // type draws nothing here.
                    items(state.components) { component ->
                        when (component) {
                            is PodcastCategoryHeaderComponentState -> PodcastCuratedPlaylistHeaderComposable(component, onPlayAllClick = {
                                onPodcastCategoryUiEvent(PodcastCategoryUiEvent.PlaylistButtonClick(component.mediaPlaylistMetadata, component.medias))
                            })
                            is PodcastEpisodeComponentState ->
                                PodcastEpisodeListComposable(component, onPodcastCommonUiEvent, onPodcastBottomMenuUiEvent)
                        }
                    }
                    // This checks for episodes, not for an empty list. For example, components
                    // holding only a header still show the header followed by the empty text.
                    if (state.components.none { it is PodcastEpisodeComponentState }) {
                        item {
                            Text(stringResource(R.string.podcast_category_empty_text), Modifier.padding(16.dp))
                        }
                    }
                }
            }
        }
        // menuOptionsData may be null, and the menu is composed even while loading or after an
        // error.
        PodcastBottomMenuComposable(menuOptionsData, onPodcastCommonUiEvent, onPodcastBottomMenuUiEvent)
    }
}
