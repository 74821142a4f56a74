package com.oblera.publishing.hermes.podcasts.shared

/** The web address to share for a podcast episode, or null where episodes are not shared. */
interface PodcastEpisodeShareUrlProvider {
    fun getSharePodcastEpisodeUrl(podcastShareData: PodcastShareData): String?
}
