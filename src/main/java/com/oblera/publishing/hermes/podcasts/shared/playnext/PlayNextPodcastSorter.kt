package com.oblera.publishing.hermes.podcasts.shared.playnext

import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import javax.inject.Inject

/**
 * Orders podcasts for play next: the episodes before the current one in reverse order,
 * followed by the episodes after it. The current episode itself is left out.
 */
internal class PlayNextPodcastSorter @Inject constructor() {

    fun sort(
        podcasts: List<PodcastEpisode>,
        currentPodcastId: Long,
    ): List<PodcastEpisode> {
        // With duplicate ids, the first match is treated as the current episode.
        val podcastIndex = podcasts.indexOfFirst { it.media.id == currentPodcastId }
        if (podcastIndex == -1) {
            // Current podcast is not in the list, return as is.
            return podcasts
        }
        // Example: ids [1, 2, 3, 4, 5] with current 3 gives [2, 1, 4, 5].
        val podcastsAfterCurrent = podcasts.subList(podcastIndex + 1, podcasts.size)
        return podcasts.subList(0, podcastIndex).reversed() + podcastsAfterCurrent
    }
}
