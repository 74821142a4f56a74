/*
 * Immutable snapshot of the podcast playback currently in progress: media id, provider, play state
 * and duration.
 */
package com.oblera.publishing.hermes.podcasts.shared

import com.oblera.publishing.hermes.playback.model.MediaDuration

data class CurrentPodcast(
    val id: Any,
    val provider: String,
    val isPlaying: Boolean,
    val mediaDuration: MediaDuration,
)
