/*
 * Receives each list of episodes and passes on a list of component states built by the view model.
 * The list is mapped one entry at a time.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import kotlinx.coroutines.flow.FlowCollector

class OfflineListFlowCollector(
    private val collector: FlowCollector<List<PodcastEpisodeComponentState>>,
    private val viewModel: PodcastsSectionViewModel,
) : FlowCollector<List<PodcastEpisode>> {
    override suspend fun emit(value: List<PodcastEpisode>) {
        // map keeps the order and size of the list, so an empty list is emitted as an empty list.
        collector.emit(value.map { viewModel.toComponentState(it) })
    }
}
