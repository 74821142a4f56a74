/*
 * Adapts an upstream flow of continue-listening carousel states: each collect call passes every
 * upstream value to a CurrentlyListeningCollector wrapping the downstream collector and the view
 * model.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningCarouselComponentState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentlyListeningFlow(
    private val upstream: Flow<@JvmWildcard PodcastContinueListeningCarouselComponentState>,
    private val viewModel: PodcastsSectionViewModel
) : Flow<@JvmWildcard PodcastContinueListeningCarouselComponentState> {

    override suspend fun collect(
        collector: FlowCollector<@JvmWildcard PodcastContinueListeningCarouselComponentState>
    ) {
        // Building a new collector on each collect call keeps separate collections apart.
        upstream.collect(CurrentlyListeningCollector(collector, viewModel))
    }
}
