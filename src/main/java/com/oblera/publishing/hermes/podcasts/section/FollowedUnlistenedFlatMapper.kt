/*
 * Given the followed items, asks the view model's podcast section controller for a flow of
 * unlistened episodes from those podcasts and re-emits it as carousel component states through
 * FollowedEpisodesFlow.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.follow.api.model.FollowedItem
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionFollowedPodcastsData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FollowedUnlistenedFlatMapper internal constructor(
    private val viewModel: PodcastsSectionViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<@JvmWildcard List<ComponentState>>,
        followedItems: List<FollowedItem>
    ) {
        // emitAll collects the inner flow into this collector, so invoke suspends until that flow
        // completes.
        collector.emitAll(
            viewModel.podcastSectionController
                .followedUnlistenedPodcastsFlow(
                    podcasts = followedItems
                        .map {
                            // Each followed item becomes a request entry carrying its identity id
                            // and namespace.
                            PodcastSectionFollowedPodcastsData(
                                providerId = it.identity.id,
                                namespace = it.identity.namespace
                            )
                        }
                        // Only podcasts from the provider configured for this stream
                        .filter { it.provider == viewModel.streamConfig.provider }
                )
                .let { FollowedEpisodesFlow(it, viewModel) }
        )
    }
}
