package com.oblera.publishing.hermes.core.configuration

/**
 * The newspaper's settings on the video and podcast platform.
 *
 * @param provider the platform's name for the newspaper's media
 */
data class StreamConfig(
    val provider: String,
    val publisherName: String,
    val mainPodcastPlaylistId: String,
    val subscriptionVideoText: String = "",
    val supportsRelatedBff: Boolean = false,
)
