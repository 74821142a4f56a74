/*
 * Draws the search screen from a PodcastSearchStateUi and reports what the user does through three
 * callbacks. Typing and closing go out as search events, taps on shows and episodes as common
 * events, and episode menus as bottom-menu events. The field holds its own text, while the
 * spinner, shows and episodes come only from state, so the lists change when the caller sends new
 * state, not on each keystroke.
 */
package com.oblera.publishing.hermes.podcasts.common.search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.episode.list.PodcastEpisodeListComposable
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchSeriesStateUi
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchStateUi
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchUiEvent

/** The podcast search: a query field, the shows found, then the episodes found. */
@Composable
fun PodcastSearchComposable(
    state: PodcastSearchStateUi,
    onPodcastSearchUiEvent: (PodcastSearchUiEvent) -> Unit,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The typed text is remembered across recompositions, so the field updates at once. It is lost
    // when this composable leaves composition.
    var query by remember { mutableStateOf("") }
    Column(modifier.fillMaxSize()) {
        // Each edit stores the text locally and reports the whole new text, not the change, as
        // UpdateQuery.
        TextField(
            value = query,
            onValueChange = {
                query = it
                onPodcastSearchUiEvent(PodcastSearchUiEvent.UpdateQuery(it))
            },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
        // The padding sits inside clickable, so the 16 dp around the mark is part of the tap area.
        // The tap reports the search as inactive.
        Text("✕", Modifier.clickable { onPodcastSearchUiEvent(PodcastSearchUiEvent.UpdateActiveState(false)) }.padding(16.dp))
        // There is no else branch, so shows and episodes already in state stay visible beneath the
        // spinner while a new search loads.
        if (state.isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
        // The shows section is drawn only when seriesState is non-null. The lambda passes each
        // SeriesClick on as a common event.
        state.seriesState?.let { PodcastSearchSeriesComposable(it, { series -> onPodcastCommonUiEvent(series) }) }
        // With no episodesState the list is simply empty, and the LazyColumn is still placed below
        // the shows.
        LazyColumn {
            items(state.episodesState?.list.orEmpty()) { episode ->
                PodcastEpisodeListComposable(episode, onPodcastCommonUiEvent, onPodcastBottomMenuUiEvent)
            }
        }
    }
}

/** The shows a search found; a tap opens the show. */
@Composable
fun PodcastSearchSeriesComposable(
    state: PodcastSearchSeriesStateUi,
    onSeriesClick: (PodcastCommonUiEvent.SeriesClick) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // Shows are laid out in a plain Column, not lazily, so every found show is composed at
        // once.
        state.series.forEach { series ->
            Text(
                series.title,
                Modifier.fillMaxWidth().clickable {
                    // The click carries the show's id, provider and title, with the fixed string
                    // "search" in second place.
                    onSeriesClick(PodcastCommonUiEvent.SeriesClick(series.id, "search", series.provider, series.title))
                }.padding(16.dp),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
