/*
 * Holds podcasts under a nullable title; the list itself may be empty.
 */
package com.oblera.publishing.hermes.core.podcast.model

data class PodcastList(
    val title: String?,
    val podcasts: List<Podcast>,
)
