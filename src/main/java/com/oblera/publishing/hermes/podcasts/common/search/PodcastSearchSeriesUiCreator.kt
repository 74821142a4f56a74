/*
 * Turns a search's episodes into the shows to list above them. An episode yields its show only
 * when it has a media category whose title contains the query, ignoring case. Episodes of the same
 * show collapse into one entry.
 */
package com.oblera.publishing.hermes.podcasts.common.search

import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchSeriesUi
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import javax.inject.Inject

/** The shows among a search's episodes whose title holds the query, one each; null when none. */
class PodcastSearchSeriesUiCreator @Inject constructor() {
    /**
     * Episodes with no category are dropped. If no show is left, the result is null rather than an
     * empty list.
     */
    fun create(query: String, results: List<PodcastEpisode>): List<PodcastSearchSeriesUi>? =
        results
            .mapNotNull { episode ->
                val category = episode.media.mediaCategory ?: return@mapNotNull null
                // distinctBy keeps the first item per id and provider. So two episodes of show 7
                // from provider "a" give one entry, carrying the earlier episode's provider and
                // image.
                PodcastSearchSeriesUi(category.id, episode.media.provider, category.title, episode.media.imageUrl)
                    .takeIf { category.title.contains(query, ignoreCase = true) }
            }
            .distinctBy { it.id to it.provider }
            .takeIf { it.isNotEmpty() }
}
