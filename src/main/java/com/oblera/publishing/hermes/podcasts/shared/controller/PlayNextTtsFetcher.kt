package com.oblera.publishing.hermes.podcasts.shared.controller

import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import javax.inject.Inject

/**
 * The read-aloud articles that follow one. The app holds no API that lists read-aloud articles
 * (an article's read-aloud media comes with the article), so none follow.
 */
internal class PlayNextTtsFetcher @Inject constructor() {
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetch(baseUrl: String, mediaId: Long): List<PodcastEpisode> = emptyList()
}
