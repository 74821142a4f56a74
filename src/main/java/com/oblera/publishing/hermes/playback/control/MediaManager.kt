package com.oblera.publishing.hermes.playback.control

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.cues.SubtitleTrackInformation

/**
 * Plays the app's media; MediaManagerImpl is the player-backed implementation.
 */
interface MediaManager {

    /** Plays [media], or pauses or resumes it when the player already has it. */
    suspend fun onPlayPauseClick(
        media: Media,
        originUri: String? = null,
        mediaRootContext: MediaRootContext,
        forcedStartPosition: Long? = null,
    )

    /** Plays [media] from [playIndex] on, or pauses or resumes it when the player already has that list. */
    suspend fun onPlayPauseClick(
        media: List<Media>,
        playIndex: Int,
        originUri: String? = null,
        mediaRootContext: MediaRootContext,
        forcedStartPosition: Long? = null,
    )

    suspend fun onPlayNext(media: Media, mediaRootContext: MediaRootContext)

    /** Adds [media] at the end of the player's list. */
    suspend fun addMedia(media: List<Media>)

    suspend fun removeMedia(assetId: Long, provider: String)

    /** Stops the player and clears its list. */
    fun resetMedia()

    fun isMuted(): Boolean

    fun setPlaybackSpeed(speed: Float)

    /** Skips the ads that play before the current media. */
    fun skipAds()

    fun pause()

    fun seekToPosition(position: Long)

    fun setSelectedSubtitle(subtitleTrackInformation: SubtitleTrackInformation)
}
