package com.oblera.publishing.hermes.podcasts.shared.controller

import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonControllerImpl
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import javax.inject.Inject

/**
 * The episodes of an episode's show, the episode among them; an episode of no show gets the
 * episodes the video platform relates to it. App-wide, through the screens' common controller.
 */
internal class PlayNextPodcastsFetcher @Inject constructor(
    private val podcastsCommonController: PodcastsCommonControllerImpl,
) {
    suspend fun fetch(
        provider: String,
        assetId: Long,
        categoryId: Long?,
    ): List<PodcastEpisode> =
        if (categoryId != null) {
            podcastsCommonController.fetchPodcastSeries(categoryId, provider).episodes
        } else {
            podcastsCommonController.fetchPodcastEpisode(assetId, provider).episodes
        }
}
