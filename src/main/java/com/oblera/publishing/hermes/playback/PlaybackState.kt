package com.oblera.publishing.hermes.playback

import androidx.media3.common.MediaItem

import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.playback.extensions.provider
import com.oblera.publishing.hermes.playback.extensions.streamType
import com.oblera.publishing.hermes.playback.model.MediaDuration

/** What the player plays at one moment: its item, position and flags. */
data class PlaybackState(
    val playId: Long,
    val isPlaying: Boolean,
    val isPlayingAd: Boolean,
    val duration: MediaDuration,
    val isPaused: Boolean,
    val isCompleted: Boolean,
    val isMuted: Boolean,
    val isFullScreen: Boolean,
    val isCasting: Boolean,
    val isBuffering: Boolean,
    val volume: Int?,
    val videoWidth: Float,
    val videoHeight: Float,
    val currentMediaItem: MediaItem,
) {
    val mediaId: Long get() = playId
    val mediaItem: MediaItem get() = currentMediaItem
    val provider: String get() = currentMediaItem.mediaMetadata.provider()
    val isFullscreen: Boolean get() = isFullScreen
    val isPlayingWithoutAd: Boolean get() = isPlaying && !isPlayingAd

    val isLive: Boolean get() = currentMediaItem.mediaMetadata.streamType() == MediaStreamType.LIVE

    /** The position in whole seconds. */
    val progress: Long get() = duration.current.inWholeSeconds

    /** Width over height, or 0 while the player knows no video size. */
    val aspectRatio: Float get() = if (videoWidth > 0f && videoHeight > 0f) videoWidth / videoHeight else 0f
}

/** The player's state as it changes; null while nothing is loaded. */
interface PlaybackStateProvider {
    val playbackState: kotlinx.coroutines.flow.Flow<PlaybackState?>
}
