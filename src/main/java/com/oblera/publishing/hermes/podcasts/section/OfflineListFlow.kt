/*
 * Adapts a flow of episode lists into a flow of component-state lists. Each collect subscribes to
 * the upstream flow again and wraps the downstream collector, which converts the episodes through
 * the view model.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfflineListFlow(
    private val flow: Flow<List<PodcastEpisode>>,
    private val viewModel: PodcastsSectionViewModel,
) : Flow<List<PodcastEpisodeComponentState>> {
    override suspend fun collect(collector: FlowCollector<List<PodcastEpisodeComponentState>>) {
        // Each upstream emission becomes exactly one downstream emission, sent in the caller's
        // coroutine.
        flow.collect(OfflineListFlowCollector(collector, viewModel))
    }
}
