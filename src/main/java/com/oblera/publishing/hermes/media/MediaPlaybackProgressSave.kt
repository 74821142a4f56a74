/*
 * Saves and restores playback positions for player sessions. On each new session it first drops
 * the saves of sessions the player manager no longer holds. Then, on a background scope, it looks
 * up the stored media record and presets any positive progress on the main thread before
 * registering a MediaSave. Each MediaSave follows its session's player and progress, and stores
 * the position through the media controller or deletes it near the end. The mediaSaves set is
 * touched from both the caller's thread and coroutines, so every access is synchronized on it.
 */
package com.oblera.publishing.hermes.media

import com.google.android.exoplayer2.Player
import com.oblera.publishing.hermes.core.media.controller.MediaController
import com.oblera.publishing.hermes.core.media.model.HermesMedia
import com.oblera.publishing.hermes.core.media.model.MediaType
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.logger.Logger
import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.exo.manager.Session
import io.oblera.svp.player.model.isPodcast
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MediaPlaybackProgressSave(
    applicationScope: CoroutineScope,
    private val schedulerProvider: SchedulerProvider,
    private val mediaController: MediaController
) : PlayerManager.OnNewSessionListener {

    private val offScope = applicationScope + Dispatchers.Default
    private val mediaSaves = mutableSetOf<MediaSave>()

    override fun newSession(session: Session) {
        // The saves of sessions that the player manager no longer holds (evicted, cleared, or
        // replaced by this one) are released.
        synchronized(mediaSaves) {
            // Release runs inside the predicate, so each save is released at the moment it leaves
            // the set.
            mediaSaves.removeAll { save -> (save.session !in session.playerManager.sessions.values).also { if (it) save.release() } }
        }
        offScope.launch {
            try {
                // blockingGet is acceptable here only because this coroutine runs on
                // Dispatchers.Default, not on the caller's thread.
                val media = mediaController
                    .getMedia(session.video.id.toString())
                    .blockingGet()

                // A missing record or a null progress falls back to 0, which skips the restore.
                val progress = media?.progress ?: 0L

                if (progress > 0) {
                    Logger.v(TAG, "There is saved progress for video ${media?.assetId}: ${media?.progress}")
                    withContext(Dispatchers.Main) {
                        // Restore the saved position before playback starts
                        session.preSetProgress(progress)
                    }
                }
            } catch (e: Exception) {
                Logger.v(TAG, "Failed while restoring progress for ${session.video.id}", e)
            }

            // The save is registered even when the lookup or restore failed, so position tracking
            // still starts.
            synchronized(mediaSaves) { mediaSaves.add(MediaSave(offScope, schedulerProvider, session, mediaController)) }
        }
    }

    private class MediaSave(
        scope: CoroutineScope,
        private val schedulerProvider: SchedulerProvider,
        val session: Session,
        private val mediaController: MediaController
    ) : Player.EventListener {

        /**
         * Remembers which player carries this listener, so the listener can be removed from it
         * later.
         */
        private var currentPlayer = session.player.value

        /** A child of the given scope, so that release stops this save's collectors alone. */
        private val saveScope = scope + Job(scope.coroutineContext[Job])

        init {
            session.player
                .onEach {
                    withContext(Dispatchers.Main) {
                        setCurrentPlayer(it)
                    }
                }
                .launchIn(saveScope)

            session.progress
                .onEach { (currentMillis, _) ->
                    withContext(Dispatchers.Main) {
                        // Integer division truncates the value, so 60000 to 60999 ms all give
                        // second 60.
                        val currentSecond = currentMillis / 1000

                        // A save fires on every progress emission whose second is a multiple of
                        // 10, for example 30 but not 31, and only while playing.
                        val isNearlyHalfTime = currentSecond % 10 == 0L

                        if (isNearlyHalfTime && session.player.value.isPlaying) {
                            savePlaybackProgress()
                        }
                    }
                }
                .launchIn(saveScope)
        }

        /** Stops the collectors and leaves the player, once the session has ended. */
        fun release() {
            saveScope.cancel()
            currentPlayer.removeListener(this)
        }

        private fun setCurrentPlayer(value: Player) {
            // Detaching before attaching means that re-emitting the same player leaves exactly one
            // registration.
            currentPlayer.removeListener(this)
            value.addListener(this)
            currentPlayer = value
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Pausing, stopping playback intent, or reaching the end all store the current
            // position.
            if (
                playbackState == Player.STATE_ENDED ||
                playWhenReady == false
            )
                savePlaybackProgress()
        }

        private fun savePlaybackProgress() {

            val video = session.video
            val (currentMillis, durationMillis) = session.progress.value

            // A zero position is never written, so a session that has not moved keeps its stored
            // record.
            if (currentMillis == 0L) {
                return
            }

            // For example, a duration of 600000 ms at 598500 ms gives 1 second left, so the record
            // is deleted, while at 597000 ms it gives 3 and the record is stored.
            val secondsLeft = (durationMillis - currentMillis) / 1000

            val media = HermesMedia(
                video.id.toString(),
                if (video.isPodcast()) MediaType.PODCAST else MediaType.VIDEO,
                currentMillis,
                OffsetDateTime.now()
            )

            // Deleting a record near the end means the next session of this media starts from the
            // beginning.
            if (secondsLeft > 1) {
                mediaController.insertMedia(media)
                    .subscribeOn(schedulerProvider.io())
                    .subscribe()
            } else {
                mediaController.deleteMedia(media)
                    .subscribeOn(schedulerProvider.io())
                    .subscribe()
            }
        }
    }

    companion object {
        private const val TAG = "MediaPlaybackProgressSave"
    }
}
