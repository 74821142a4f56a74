/*
 * Maps each emitted list of downloaded episodes to episode component states through the view model
 * and forwards the result downstream. A non-empty result is wrapped as an offline carousel keyed
 * by the given id and the stream provider; an empty one passes through unchanged.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselType
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import kotlinx.coroutines.flow.FlowCollector

public class OfflineDownloadedPodcastsCollector<T>(private val downstream: FlowCollector<Any?>, private val viewModel: PodcastsSectionViewModel, private val id: String) : FlowCollector<T> {

    public override suspend fun emit(value: T) {
        val episodes = value as List<PodcastEpisode>
        val componentStates = ArrayList<PodcastEpisodeComponentState>(episodes.size)
        for (episode in episodes) {
            val componentState = viewModel.toComponentState(episode)
            componentStates.add(componentState)
        }

        val downloadedEpisodes: List<PodcastEpisodeComponentState> = componentStates
        // The offline carousel is only added when there is at least one downloaded episode
        val result = (if (downloadedEpisodes.isNotEmpty()) with(viewModel) { downloadedEpisodes.addCarousel(id, streamConfig.provider, PodcastSectionCarouselType.Offline(id, streamConfig.provider)) } else downloadedEpisodes)
        // Exactly one value is emitted per upstream list, so an empty download list still reaches
        // downstream.
        downstream.emit(result)
    }
}
