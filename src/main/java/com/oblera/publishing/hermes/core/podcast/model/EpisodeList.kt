/*
 * Holds a nullable title with the episodes listed under it.
 */
package com.oblera.publishing.hermes.core.podcast.model

data class EpisodeList(
    val title: String?,
    val podcastpisodes: List<PodcastEpisode>
)
