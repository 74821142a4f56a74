/*
 * Builds an episode share link from the provider and episode id, or returns null when sharing is
 * configured as Disabled.
 */
package com.oblera.publishing.hermes.podcasts.shared

import com.oblera.publishing.hermes.podcasts.shared.configuration.PodcastEpisodeSharedConfiguration

class DefaultPodcastEpisodeShareUrlProvider(
    private val podcastEpisodeSharedConfiguration: PodcastEpisodeSharedConfiguration,
) : PodcastEpisodeShareUrlProvider {

    override fun getSharePodcastEpisodeUrl(podcastShareData: PodcastShareData): String? {
        return when (podcastEpisodeSharedConfiguration) {
            PodcastEpisodeSharedConfiguration.Disabled -> null
            is PodcastEpisodeSharedConfiguration.Enabled -> getPodcastsEpisodeUrl(
                podcastEpisodeSharingBaseUrl = podcastEpisodeSharedConfiguration.podcastEpisodeSharingBaseUrl,
                provider = podcastShareData.provider,
                episodeId = podcastShareData.id,
            )
        }
    }

    private fun getPodcastsEpisodeUrl(
        podcastEpisodeSharingBaseUrl: String,
        provider: String,
        episodeId: Long,
    ): String {
        // Example: base B, provider "p" and id 42 give "B/p/episode/42"; the base is used as
        // given.
        return "$podcastEpisodeSharingBaseUrl/$provider/episode/$episodeId"
    }
}
