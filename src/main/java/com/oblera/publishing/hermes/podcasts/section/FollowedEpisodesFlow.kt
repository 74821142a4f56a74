/*
 * Maps an upstream flow of followed episode lists to carousel component states by collecting it
 * through a FollowedEpisodesCollector bound to the downstream collector and the view model.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FollowedEpisodesFlow(
    private val upstream: Flow<@JvmWildcard List<PodcastEpisode>>,
    private val viewModel: PodcastsSectionViewModel
) : Flow<@JvmWildcard List<ComponentState>> {

    override suspend fun collect(
        collector: FlowCollector<@JvmWildcard List<ComponentState>>
    ) {
        upstream.collect(FollowedEpisodesCollector(collector, viewModel))
    }
}
