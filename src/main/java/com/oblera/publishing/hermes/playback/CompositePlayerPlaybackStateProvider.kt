/*
 * Turns a media3 Player's state into a cold flow of PlaybackState snapshots, or null when no media
 * item is current. Each collector adds a player listener and starts a polling loop, and both use
 * one send helper that remembers the last state the channel accepted. On a seek or automatic move
 * to another item, that remembered state is sent again marked completed, so the previous item's
 * end is reported. Closing the collection removes the listener and cancels the loop.
 */
package com.oblera.publishing.hermes.playback

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

import com.oblera.publishing.hermes.playback.device.VolumeChecker
import com.oblera.publishing.hermes.playback.model.MediaDuration
import com.oblera.publishing.hermes.playback.player.CompositePlayerCreator
import com.oblera.publishing.hermes.playback.player.isCasting
import com.oblera.publishing.hermes.playback.player.isMuted

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CompositePlayerPlaybackStateProvider(
    playerFactory: CompositePlayerCreator,
    volumeChecker: VolumeChecker,
) : PlaybackStateProvider {

    private val player = playerFactory.getPlayer()

    override val playbackState: Flow<PlaybackState?> = callbackFlow {
        // Last sent state, kept to be able to send a completed state on item transition
        var currentPlaybackState: PlaybackState? = null

        // The default argument is evaluated on every call, so a bare call reads a fresh snapshot.
        // The remembered state changes only when the channel accepts the value, so a dropped value
        // is never treated as sent.
        fun trySendPlaybackState(playbackState: PlaybackState? = player.toPlaybackState(volumeChecker)) {
            if (trySend(playbackState).isSuccess) {
                currentPlaybackState = playbackState
            }
        }

        val playerListener = object : Player.Listener {
            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                trySendPlaybackState()
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                // Other transition reasons send nothing here; the new item appears on the next
                // metadata change or tick.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK ||
                    reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO
                ) {
                    // If nothing has been sent yet, this sends null.
                    trySendPlaybackState(currentPlaybackState?.createCompletedPlaybackState())
                }
            }
        }

        player.addListener(playerListener)

        val job = launch {
            while (isActive) {
                delay(UPDATE_TICK_MS)
                trySendPlaybackState()
            }
        }

        awaitClose {
            player.removeListener(playerListener)
            job.cancel()
        }
    }
        // Skip states equal to the previously emitted one
        .distinctUntilChanged()

    private companion object {
        // Position has no callback here, so collectors see position changes at most once per 100
        // ms tick.
        const val UPDATE_TICK_MS = 100L
    }
}

/**
 * Keeps the last reported position and total as they were, rather than moving the position to the
 * end.
 */
private fun PlaybackState.createCompletedPlaybackState() =
    copy(
        duration = MediaDuration(duration.current, duration.total),
        isCompleted = true,
    )

private fun Player.toPlaybackState(volumeChecker: VolumeChecker): PlaybackState? {
    // Returns null when the player has no current item. The media id must be a decimal number, or
    // toLong throws NumberFormatException.
    return currentMediaItem?.let { mediaItem ->
        PlaybackState(
            playId = mediaItem.mediaId.toLong(),
            isPlaying = isPlaying,
            isPlayingAd = isPlayingAd,
            duration = mediaDuration,
            isPaused = isPaused,
            isCompleted = isCompleted,
            isMuted = isMuted,
            isFullScreen = isFullScreen,
            isCasting = isCasting,
            isBuffering = isBuffering,
            volume = volumeChecker.getVolume(),
            videoWidth = videoSize.width.toFloat(),
            videoHeight = videoSize.height.toFloat(),
            currentMediaItem = mediaItem,
        )
    }
}

private val Player.mediaDuration: MediaDuration
    get() =
        if (contentDuration == C.TIME_UNSET) {
            // Unknown duration: report 0 of 1 so the total is never a zero divisor
            MediaDuration(0L.milliseconds, 1L.milliseconds)
        } else {
            // Position is clamped to the duration; for example, a position of 10500 ms with a
            // duration of 10000 ms reports 10 s of 10 s.
            MediaDuration(minOf(contentPosition, contentDuration).milliseconds, contentDuration.milliseconds)
        }

/**
 * Buffering, ended and ad playback never count as paused, even when playWhenReady is false.
 */
private val Player.isPaused: Boolean
    get() = playbackState == Player.STATE_READY && !isPlayingAd && !playWhenReady

private val Player.isCompleted: Boolean
    get() = playbackState == Player.STATE_ENDED

private val Player.isMuted: Boolean
    get() = isMuted(this)

private val Player.isFullScreen: Boolean
    get() = MediaFullscreenStateProvider.isFullscreen()

private val Player.isCasting: Boolean
    get() = isCasting(this)

private val Player.isBuffering: Boolean
    get() = playbackState == Player.STATE_BUFFERING
