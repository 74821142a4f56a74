/*
 * Keeps one ExoPlayer per video and decides when each is created, paused, handed to
 * PlaybackService and released. Callers bind a video to get its shared Playback and unbind it when
 * done. Each unbind runs a cleanup that releases playbacks with no consumers and no pending
 * transition. A listener on each player pauses all other players when one starts. When a player
 * stops or ends, the listener saves or deletes its resume position through mediaController on the
 * io scheduler.
 */
package com.oblera.publishing.playback

import android.content.Context
import android.content.Intent

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.oblera.publishing.hermes.core.media.controller.MediaController
import com.oblera.publishing.hermes.core.media.model.HermesMedia
import com.oblera.publishing.hermes.core.media.model.MediaType
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.logger.logger

import io.oblera.svp.player.model.Video

import java.time.OffsetDateTime

internal class PlaybackController(
        private val context: Context,
        private val mediaController: MediaController,
        private val schedulerProvider: SchedulerProvider) {

    /**
     * Holds the playback that most recently started playing. moveToForeground and
     * onNewPlaybackStartedPlaying compare against it to decide whether to stop the service.
     */
    private var lastPlayback: Playback? = null
    val playbacks = mutableSetOf<Playback>()

    fun bind(playbackSource: Video, returnIntent: Intent? = null): Playback {
        Logger.d(TAG, "binding ${playbackSource.id}")
        // An existing playback for the same source is reused, so consumers grows by one for every
        // bind from any caller.
        return acquirePlayback(playbackSource, returnIntent).apply {
            bind()
        }
    }

    fun unbind(playbackSource: Video) {
        Logger.d(TAG, "unbinding ${playbackSource.id}")
        releasePlayback(playbackSource)
    }

    /**
     * Does nothing unless the given source is playing. The flag is set on the first playing
     * playback found, which keeps that playback out of cleanup while the service takes over.
     */
    fun moveToBackground(playbackSource: Video, pause: Boolean = false) {
        Logger.d(TAG, "moving to background ${playbackSource.id}")
        if (isPlaying(playbackSource)) {
            Logger.d(TAG, "starting service ${playbackSource.id}")
            findCurrentlyPlayingPlayback()?.inTransition?.set(true)
            PlaybackService.start(context, pause)
        }
    }

    fun moveToForeground(playbackSource: Video) {
        Logger.d(TAG, "moving to foreground ${playbackSource.id}")
        findPlayback(playbackSource)?.inTransition?.set(true)
        if (isPlaying(playbackSource)) {
            Logger.d(TAG, "stopping service ${playbackSource.id}")
            PlaybackService.stop(context)
        } else if (lastPlayback == findPlayback(playbackSource)) {
            PlaybackService.stop(context)
        }
    }

    fun getCurrentPlaybackSource() = findCurrentlyPlayingPlayback()?.playbackSource

    fun isCurrentSourcePlaying() = findCurrentlyPlayingPlayback()?.isPlaying ?: false

    private fun isPlaying(playbackSource: Video) = findPlayback(playbackSource)?.isPlaying ?: false

    private fun acquirePlayback(playbackSource: Video, returnIntent: Intent?): Playback {
        var playback = findPlayback(playbackSource)
        if (playback == null) {
            // If the source already has a playback, the returnIntent passed here is ignored and
            // the intent from the first bind is kept.
            playback = Playback(playbackSource, SimpleExoPlayer.Builder(context).build(), returnIntent)
            playback.player.addListener(InnerPlayerEventListener(playback.player))
        }
        playbacks.add(playback)
        return playback
    }

    fun findPlayback(playbackSource: Video) = playbacks.firstOrNull { it.playbackSource == playbackSource }

    private fun findCurrentlyPlayingPlayback() = playbacks.firstOrNull { it.player.isPlaying }

    private fun releasePlayback(playbackSource: Video) {
        playbacks.firstOrNull { it.playbackSource == playbackSource }?.unbind()
        tryToCleanup()
    }

    // Releases playbacks that have no consumers left and are not moving between foreground and background
    private fun tryToCleanup() {
        Logger.d(TAG, "cleaning playbacks")
        // filter copies the matches into a new list first, so removing entries from playbacks
        // inside forEach does not modify the set being iterated.
        playbacks
                .filter { it.consumers.get() < 1 && !it.inTransition.get() }
                .forEach {
                    Logger.d(TAG, "releasing $it")
                    it.player.release()
                    playbacks.remove(it)
                }
    }

    private fun onNewPlaybackStartedPlaying(newPlayback: Playback) {
        if (lastPlayback != newPlayback) {
            PlaybackService.stop(context)
        }
        lastPlayback = newPlayback
        // Players are compared rather than playbacks. Clearing playWhenReady pauses every other
        // player, and for any that were playing, their listener then runs
        // onPlaybackStoppedPlaying.
        playbacks.filter { it.player != newPlayback.player }.forEach { it.player.playWhenReady = false }
    }

    private fun onPlaybackStoppedPlaying(stoppedPlayback: Playback) {
        val isPodcast = stoppedPlayback.playbackSource.customProperties["isPodcast"] as Boolean? ?: false
        val currentPosition = stoppedPlayback.player.currentPosition
        // Integer division gives whole seconds. With a duration of 60000 ms and a position of
        // 58500, the result is 1, so the entry is deleted. At position 30000 the result is 30, so
        // position 30000 is stored.
        val remainingDuration = (stoppedPlayback.player.duration - currentPosition) / 1000
        val hermesMedia = HermesMedia(
                id = stoppedPlayback.playbackSource.id.toString(),
                mediaType = if (isPodcast) MediaType.PODCAST else MediaType.VIDEO,
                position = currentPosition,
                updated = OffsetDateTime.now())
        // Remaining time is in seconds; nearly finished media is forgotten instead of stored
        if (remainingDuration > 1) {
            mediaController.insertMedia(hermesMedia)
                    .subscribeOn(schedulerProvider.io())
                    .subscribe()
        } else {
            mediaController.deleteMedia(hermesMedia)
                    .subscribeOn(schedulerProvider.io())
                    .subscribe()
        }
    }

    inner class InnerPlayerEventListener(private val player: Player) : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // A player with no matching playback is logged and then throws instead of being
            // ignored.
            val playback = playbacks.firstOrNull { it.player == player } ?: {
                "Unable to find playback for player $player in $playbacks".run {
                    logger.e { this }
                    throw IllegalStateException(this)
                }
            }()
            // The ended state is checked first, so a finished item is treated as stopped even
            // while playWhenReady is still true.
            when {
                playbackState == Player.STATE_ENDED -> onPlaybackStoppedPlaying(playback)
                playWhenReady -> onNewPlaybackStartedPlaying(playback)
                !playWhenReady -> onPlaybackStoppedPlaying(playback)
            }
        }
    }

    companion object {
        private val TAG = PlaybackController::class.java.simpleName
    }
}
