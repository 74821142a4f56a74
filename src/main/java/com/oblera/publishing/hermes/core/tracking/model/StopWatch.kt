/*
 * Measures elapsed wall-clock time across pause and resume cycles and, separately, user activity
 * time built from the gaps between activity notifications. start resets both totals and must come
 * before resume. pause and stop add the live running segment to the banked total, while getTime
 * adds it only to the value it returns. Every timestamp comes from the injected DateTimeProvider.
 */
package com.oblera.publishing.hermes.core.tracking.model

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.logger.Logger
import kotlin.time.Duration.Companion.seconds

/*
Simplified version of a StopWatch
 */
class StopWatch(private val dateTimeProvider: DateTimeProvider) {
    /**
     * Sum of finished running segments only; the live segment that began at startingTimestamp is
     * added when the time is read.
     */
    private var totalTimeSpentMillis = 0L
    /**
     * Beginning of the current running segment, set by both start and resume.
     */
    private var startingTimestamp = 0L
    /**
     * Time of the last activity notification, or of start; only notifyActivity measures from it.
     */
    private var lastActivityTimeStamp = 0L
    private var totalTimeActivityMillis = 0L

    /**
     * Stays true while paused so resume can continue the session; only stop clears it.
     */
    private var started = false
    private var running = false

    /**
     * Cap on how much a single activity gap can add: 30 seconds, or 30000 ms.
     */
    private val maximumInactivityMs = (30).seconds.inWholeMilliseconds // How long in ms before considering user to have become inactive

    fun pause() {
        if (running) {
            running = false
            // Measured from the last start or resume, because startingTimestamp is reset on each
            // of them.
            val timeSinceLastPause = dateTimeProvider.currentTimeMillis() - startingTimestamp
            totalTimeSpentMillis += timeSinceLastPause
            Logger.d(TAG) { "pausing, timeSinceLastPause: $timeSinceLastPause, total: $totalTimeSpentMillis " }
        } else {
            Logger.d(TAG) { "trying to pause timer that never started" }
        }
    }

    /**
     * Returns the value without changing state; for example, 5000 ms banked and running for 2000
     * ms gives 7000.
     */
    fun getTime(): Long {
        var time = totalTimeSpentMillis
        if (running) {
            val timeSinceLastPause = dateTimeProvider.currentTimeMillis() - startingTimestamp
            time += timeSinceLastPause
        }

        Logger.d(TAG) { "getTime, time: $time" }
        return time
    }

    /**
     * Only notifyActivity adds to this total, so time since the last notification is not counted.
     */
    fun getActivityTime(): Long {
        Logger.d(TAG) { "getActivityTime, activityTime: $totalTimeActivityMillis" }
        return totalTimeActivityMillis
    }

    /**
     * Clears started, so a later resume is refused until start is called again; the banked total
     * stays readable through getTime.
     */
    fun stop(): Long {
        if (running) {
            val timeSinceLastPause = dateTimeProvider.currentTimeMillis() - startingTimestamp
            totalTimeSpentMillis += timeSinceLastPause
        }
        Logger.d(TAG) { "stop, totalTimeSpentMillis: $totalTimeSpentMillis, running: $running" }
        running = false
        started = false
        return totalTimeSpentMillis
    }

    /**
     * stop always leaves running false, so the following start always resets the totals.
     */
    fun restartStopWatch() {
        this.stop()
        this.start()
    }

    fun start() {
        // A paused watch also has running false, so calling start here discards its totals.
        if (!running) {
            started = true
            running = true
            totalTimeSpentMillis = 0L
            totalTimeActivityMillis = 0L
            startingTimestamp = dateTimeProvider.currentTimeMillis()
            lastActivityTimeStamp = dateTimeProvider.currentTimeMillis()
            Logger.d(TAG) { "starting timer" }
        } else {
            Logger.d(TAG) { "trying to start a timer that has already started" }
        }
    }

    fun resume() {
        if (!running && started) {
            running = true
            startingTimestamp = dateTimeProvider.currentTimeMillis()
            Logger.d(TAG) { "resuming,  total: $totalTimeSpentMillis " }
        } else {
            Logger.d(TAG) { "could not resume timer, runningState: $running, startedState: $started" }
        }
    }

    // every time the user interacts we add the time since the last
    // interaction, capped at maximumInactivityMs
    fun notifyActivity() {
        if (running) {
            val currentTimestamp = dateTimeProvider.currentTimeMillis()
            // Gaps are capped; for example, a 12000 ms gap adds 12000, but a 45000 ms gap adds
            // only 30000.
            totalTimeActivityMillis += if (currentTimestamp - lastActivityTimeStamp <= maximumInactivityMs) {
                currentTimestamp - lastActivityTimeStamp
            } else {
                maximumInactivityMs
            }
            // Notifications are ignored while paused, so the first one after resume measures from
            // the last notification before the pause, up to the cap.
            lastActivityTimeStamp = currentTimestamp
            Logger.d(TAG) { "notify activity triggered" }
        } else {
            Logger.d(TAG) { "notify activity not triggered" }
        }
    }

    override fun toString(): String {
        return "${getTime()} ms"
    }

    companion object {
        private const val TAG = "StopWatch"
    }
}
