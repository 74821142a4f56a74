/*
 * Turns each emitted list of in-progress podcast episodes into a continue-listening carousel state
 * and forwards it downstream. For every episode it asks the view model's offline controller
 * whether that media is downloaded, then maps the episode together with that flag; the stream
 * provider and auth status are read from the view model for each list.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningEpisodeUi
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import kotlinx.coroutines.flow.FlowCollector

public class ObserveCurrentlyListeningCollector<T>(private val downstream: FlowCollector<Any?>, private val viewModel: PodcastsSectionViewModel) : FlowCollector<T> {

    public override suspend fun emit(`value`: T) {
        val inProgressEpisodes = (value as List<PodcastEpisode>)
        val provider = viewModel.streamConfig.provider
        // Read once per emission, so every item in one carousel shares the same provider and auth
        // status.
        val authStatus = viewModel.authenticator.getDeterminedAuthStatus()
        val items = ArrayList<PodcastContinueListeningEpisodeUi>(inProgressEpisodes.size)
        for (episode in inProgressEpisodes) {
            val isDownloaded = viewModel.podcastOfflineController.isEpisodeDownloaded(episode.media.id, episode.media.provider)
            items.add(
                viewModel.podcastEpisodeToContinueListeningEpisodeUiMapper.map(
                    episode,
                    isDownloaded
                )
            )
        }
        val carouselComponentState = PodcastContinueListeningCarouselComponentState(provider = provider, authStatus = authStatus, episodes = items)
        // An empty upstream list still yields a carousel state, with no episodes.
        downstream.emit(carouselComponentState)
    }
}
