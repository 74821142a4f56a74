package com.oblera.publishing.hermes.mini_player

import android.os.Looper
import androidx.media3.common.C
import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.playback.service.PlaybackService
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Runs the app with its player, for the player tests: the player's work and the playback state's ticks wait on
 * Robolectric's clock, which runs only as the main looper idles for a time, not as it merely idles.
 */
object PlayerClock {

    /** Lets the app's work and the player's clock run, 100 ms a step. */
    fun settle(steps: Int = 40) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /**
     * Lets the app and the player run until [done] holds, failing with [describe]'s text after 60 s of real time: the
     * episode loads from the stub server over real sockets, which a busy machine may slow down.
     */
    fun settleUntil(describe: () -> String = { "timed out" }, done: () -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (!done()) {
            assertTrue(describe(), System.nanoTime() < deadline)
            settle(steps = 1)
        }
    }

    /** [settleUntil] [done] holds of the playback state that [miniPlayer] shows. */
    fun settleUntil(miniPlayer: MiniPlayerFragment, done: (PlaybackState) -> Boolean) =
        settleUntil({ "playback state: ${state(miniPlayer)}" }) { state(miniPlayer)?.let(done) == true }

    fun state(miniPlayer: MiniPlayerFragment): PlaybackState? = runBlocking { miniPlayer.playbackStateProvider.playbackState.first() }

    /**
     * Starts the playback service's session and turns the player's audio off through it, before a link plays:
     * Robolectric's audio output takes any amount of audio at once, so with its audio an episode would end as it loads
     * and play-next would move on; without it, the player's clock runs as the main looper idles. The caller destroys
     * the service at its end: its session's id is unique in the process, and the next test's service starts another.
     */
    fun startSilent(miniPlayer: MiniPlayerFragment): ServiceController<PlaybackService> {
        val service = Robolectric.buildService(PlaybackService::class.java).create()
        settle(steps = 5)
        val controller = miniPlayer.mediaControllerManager.controllerFlow.value!!
        controller.trackSelectionParameters = controller.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
        return service
    }
}
