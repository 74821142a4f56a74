package com.oblera.publishing.hermes.playback.progress

import androidx.lifecycle.DefaultLifecycleObserver

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.playback.model.MediaDuration

/** How far a media was played, to be stored. */
data class MediaProgressSave(
    val id: Long,
    val provider: String,
    val mediaType: MediaType,
    val isPlaying: Boolean,
    val mediaDuration: MediaDuration,
    val shouldSaveToRemote: Boolean,
) {
    companion object {
        /** The progress of [media] in [state], or null when the player plays another media. */
        fun create(state: PlaybackState?, media: Media?): MediaProgressSave? =
            if (state != null && media != null && state.mediaId == media.id && state.provider == media.provider) {
                MediaProgressSave(media.id, media.provider, media.mediaType, state.isPlaying, state.duration, media.isWatchtimeEnabled)
            } else {
                null
            }
    }
}

/** Runs with the app's lifecycle and keeps the progress of what plays. */
interface MediaProgressAppHandler : DefaultLifecycleObserver
