/*
 * Draws one carousel of the podcast front from its component state. The header title comes from
 * the carousel type: the remote playlist's name, or a fixed string for the following and offline
 * carousels. Tapping the header reports a CarouselClick carrying the whole state. A lazy row below
 * it draws each component: episodes through the shared episode list item and shows through the
 * show item, with their events passed up unchanged.
 */
package com.oblera.publishing.hermes.podcasts.section.view.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.episode.list.PodcastEpisodeListComposable
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselSeriesComponentState
import com.oblera.publishing.hermes.podcasts.section.view.carousel.series.PodcastCarouselSeriesComposable
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselType
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionUiEvent

/** A carousel of the podcast front: its title, which opens the whole playlist, and its episodes. */
@Composable
fun PodcastSectionCarouselComposable(
    state: PodcastSectionCarouselComponentState,
    onPodcastSectionUiEvent: (PodcastSectionUiEvent) -> Unit,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when covers all three carousel types, so adding a type means adding its title here.
    val title = when (val type = state.type) {
        is PodcastSectionCarouselType.Remote -> type.name
        is PodcastSectionCarouselType.Following -> stringResource(R.string.podcast_section_following)
        is PodcastSectionCarouselType.Offline -> stringResource(R.string.podcast_offline_section_title)
    }
    // The caller's modifier comes first, so its constraints apply before the full width and the
    // vertical padding.
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // clickable is placed before padding, so the padded area around the title is part of the
        // tap target.
        Text(
            title,
            Modifier.fillMaxWidth().clickable { onPodcastSectionUiEvent(PodcastSectionUiEvent.CarouselClick(state)) }.padding(16.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        // No key is given to items, so the row tracks its children by position only.
        LazyRow {
            // A component of any other type draws nothing, because this when has no else branch.
            items(state.components) { item ->
                when (item) {
                    is PodcastEpisodeComponentState ->
                        PodcastEpisodeListComposable(item, onPodcastCommonUiEvent, onPodcastBottomMenuUiEvent, Modifier.width(320.dp))
                    is PodcastSectionCarouselSeriesComponentState -> PodcastCarouselSeriesComposable(item, onPodcastCommonUiEvent)
                }
            }
        }
    }
}
