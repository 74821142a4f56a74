package com.oblera.publishing.hermes.podcasts.shared

/** The episode to share: its asset id and provider. */
data class PodcastShareData(
    val id: Long,
    val provider: String,
)
