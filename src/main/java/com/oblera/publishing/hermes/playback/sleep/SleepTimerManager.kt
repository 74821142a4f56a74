/*
 * Runs a sleep timer for the player that PlayerFactory gives. It either counts down and then
 * pauses the player, or pauses at the end of the current media item. Every setter first calls
 * stop(), so only one mode is active at a time. Each setter then publishes the choice in
 * sleepTimerState. The countdown runs in the application scope. The end-of-media mode uses
 * media3's pauseAtEndOfMediaItems and a listener that sets the state back to Off once that pause
 * has happened.
 */
package com.oblera.publishing.hermes.playback.sleep

import androidx.media3.common.Player
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.playback.player.PlayerFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The sleep timer's choice. */
sealed interface SleepTimerOptionPicked {
    data object Off : SleepTimerOptionPicked

    data object EndOfMedia : SleepTimerOptionPicked

    data class Time(val duration: Duration) : SleepTimerOptionPicked
}

/** The sleep timer's choice and, for a time, what is left of it. */
data class SleepTimerState(val optionPicked: SleepTimerOptionPicked, val remainingTime: Duration?)

/** Pauses the player when the chosen time has run out, or at the end of the media that plays. */
@Singleton
class SleepTimerManager @Inject constructor(
    private val playerFactory: PlayerFactory,
    private val applicationScopeProvider: ApplicationScopeProvider,
) {
    /**
     * Starts as Off with no remaining time; remainingTime is non-null only while a Time countdown
     * runs.
     */
    private val state = MutableStateFlow(SleepTimerState(SleepTimerOptionPicked.Off, null))
    val sleepTimerState: StateFlow<SleepTimerState> = state

    private var countdown: Job? = null
    /**
     * Set once the player listener is added, so choosing end-of-media again does not add a second
     * listener.
     */
    private var listening = false

    fun setSleepTimer(duration: Duration) {
        stop()
        state.value = SleepTimerState(SleepTimerOptionPicked.Time(duration), duration)
        countdown = applicationScopeProvider.applicationScope.launch {
            var left = duration
            while (left > Duration.ZERO) {
                // Each step is at most one second. For 2.5 s the steps are 1, 1 and 0.5,
                // publishing 1.5 s, 0.5 s and then zero. A zero or negative duration skips the
                // loop and pauses at once.
                val step = minOf(left, 1.seconds)
                // A cancelled job stops at this delay, so a cancelled timer never reaches the
                // pause.
                delay(step)
                left -= step
                state.value = state.value.copy(remainingTime = left)
            }
            playerFactory.player.pause()
            state.value = SleepTimerState(SleepTimerOptionPicked.Off, null)
        }
    }

    fun setSleepAtEndOfCurrentMedia() {
        // stop() sets pauseAtEndOfMediaItems to false, so it must run before the flag is set to
        // true here.
        stop()
        listenToPlayer()
        playerFactory.player.pauseAtEndOfMediaItems = true
        state.value = SleepTimerState(SleepTimerOptionPicked.EndOfMedia, null)
    }

    fun cancelSleepTimer() {
        stop()
        state.value = SleepTimerState(SleepTimerOptionPicked.Off, null)
    }

    private fun stop() {
        countdown?.cancel()
        countdown = null
        playerFactory.player.pauseAtEndOfMediaItems = false
    }

    /** Once the player has paused at the end of the media, the timer is off again. */
    private fun listenToPlayer() {
        if (listening) return
        listening = true
        playerFactory.player.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM &&
                    state.value.optionPicked == SleepTimerOptionPicked.EndOfMedia
                ) {
                    // This pause is ignored if another option has been picked since.
                    cancelSleepTimer()
                }
            }
        })
    }
}
