package com.oblera.publishing.hermes.podcasts.shared.configuration

/** Whether podcast episodes can be shared, and the web address their share links start with. */
sealed class PodcastEpisodeSharedConfiguration {
    data class Enabled(val podcastEpisodeSharingBaseUrl: String) : PodcastEpisodeSharedConfiguration()

    object Disabled : PodcastEpisodeSharedConfiguration()
}
