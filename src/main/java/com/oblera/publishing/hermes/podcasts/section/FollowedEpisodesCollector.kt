/*
 * Turns each emitted list of followed podcast episodes into the component states of a following
 * carousel, caching the episodes in the view model first and emitting an empty list when there are
 * none.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselType
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode

import kotlinx.coroutines.flow.FlowCollector

internal class FollowedEpisodesCollector<T>(
    private val collector: FlowCollector<@JvmWildcard List<ComponentState>>,
    private val viewModel: PodcastsSectionViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The generic value is cast unchecked, so callers must emit lists of episodes.
        val episodes = value as List<PodcastEpisode>

        collector.emit(
            if (episodes.isEmpty()) {
                // No episodes means no cache write and no carousel.
                emptyList()
            } else {
                // The cache is filled before the episodes are mapped to components and the
                // carousel is built.
                viewModel.putAllEpisodesToLocalCache(episodes)

                viewModel.addCarousel(
                    components = episodes.map { viewModel.toComponentState(it) },
                    sectionName = "following",
                    podcastProvider = viewModel.streamConfig.provider,
                    carouselType = PodcastSectionCarouselType.Following(
                        identifier = "section:following"
                    )
                )
            }
        )
    }
}
