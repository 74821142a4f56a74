/*
 * Fetches the episodes that follow an article's podcast and passes them straight to the sorter, so
 * the fetch always finishes before sorting starts.
 */
package com.oblera.publishing.hermes.podcasts.shared.playnext

import com.oblera.publishing.hermes.podcasts.shared.controller.PlayNextPodcastsFetcher
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import javax.inject.Inject

/** The episodes to play after [providePlayNextPodcasts]'s episode, in the order they should play. */
internal class PlayNextPodcastsProvider @Inject constructor(
    private val playNextPodcastsFetcher: PlayNextPodcastsFetcher,
    private val playNextPodcastSorter: PlayNextPodcastSorter,
) {
    /**
     * articleId is used twice: as the fetch key and as the current episode id the sorter gets.
     * categoryId may be null and goes to the fetcher as it is.
     */
    suspend fun providePlayNextPodcasts(
        baseUrl: String,
        articleId: Long,
        categoryId: Long?,
    ): List<PodcastEpisode> = playNextPodcastSorter.sort(
        podcasts = playNextPodcastsFetcher.fetch(baseUrl, articleId, categoryId),
        currentPodcastId = articleId,
    )
}
