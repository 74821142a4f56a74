/*
 * Hands a read-aloud article's media id and base url to the fetcher and returns its episodes as
 * they are, with no sorting or filtering.
 */
package com.oblera.publishing.hermes.podcasts.shared.playnext

import com.oblera.publishing.hermes.podcasts.shared.controller.PlayNextTtsFetcher
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import javax.inject.Inject

/** The read-aloud articles to play after a read-aloud article. */
internal class PlayNextTtsProvider @Inject constructor(
    private val playNextTtsFetcher: PlayNextTtsFetcher,
) {
    /**
     * The result is only what the fetcher returns for this mediaId.
     */
    suspend fun providePlayNextTts(
        baseUrl: String,
        mediaId: Long,
    ): List<PodcastEpisode> = playNextTtsFetcher.fetch(baseUrl, mediaId)
}
