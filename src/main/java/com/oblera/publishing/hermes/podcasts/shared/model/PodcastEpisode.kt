package com.oblera.publishing.hermes.podcasts.shared.model

import com.oblera.publishing.hermes.core.playback.model.Media

/** An episode with how far the user listened to it, in seconds. */
data class PodcastEpisode(
    val progress: Long,
    val media: Media,
)
