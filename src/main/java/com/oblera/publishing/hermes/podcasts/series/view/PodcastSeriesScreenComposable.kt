/*
 * Draws a podcast series page from its state and passes every user action up through the two
 * callbacks; it holds no state of its own. Loading shows a centered spinner, Error shows the
 * generic error text, and Data shows a lazy list in which each component is drawn according to its
 * type. The bottom menu is drawn in every state and receives the current menu data.
 */
package com.oblera.publishing.hermes.podcasts.series.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.episode.list.PodcastEpisodeListComposable
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.common.menu.view.PodcastBottomMenuComposable
import com.oblera.publishing.hermes.podcasts.series.model.PodcastSeriesStateUi
import com.oblera.publishing.hermes.podcasts.series.model.PodcastSeriesTopComponentState

/** A show's page: its top, then its episodes; a failed load shows the generic error. */
@Composable
internal fun PodcastSeriesScreenComposable(
    state: PodcastSeriesStateUi,
    menuOptionsData: PodcastMenuOptionData?,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children of a Box are layered in order, so the bottom menu, drawn last, sits above the page
    // content.
    Box(modifier.fillMaxSize()) {
        when (state) {
            PodcastSeriesStateUi.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            PodcastSeriesStateUi.Error -> Text(stringResource(R.string.generic_error), Modifier.align(Alignment.Center))
            is PodcastSeriesStateUi.Data -> LazyColumn(Modifier.fillMaxSize()) {
                // Components of any other type draw nothing. No keys are given, so items are
                // identified by their position in the list.
                items(state.components) { component ->
                    when (component) {
                        is PodcastSeriesTopComponentState -> PodcastSeriesTopComposable(component, onPodcastCommonUiEvent)
                        is PodcastEpisodeComponentState ->
                            PodcastEpisodeListComposable(component, onPodcastCommonUiEvent, onPodcastBottomMenuUiEvent)
                    }
                }
            }
        }
        // Drawn whatever the state, including Loading and Error. It receives null when no menu is
        // open.
        PodcastBottomMenuComposable(menuOptionsData, onPodcastCommonUiEvent, onPodcastBottomMenuUiEvent)
    }
}
