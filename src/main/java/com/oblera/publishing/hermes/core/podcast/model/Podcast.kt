/*
 * Describes a podcast show; the image defaults to null and episodes default to an empty list.
 */
package com.oblera.publishing.hermes.core.podcast.model

data class Podcast(
    val id: Long,
    val title: String,
    val provider: String,
    val imageUrl: String? = null,
    val episodes: List<PodcastEpisode> = emptyList(),
    val publisherName: String
)
