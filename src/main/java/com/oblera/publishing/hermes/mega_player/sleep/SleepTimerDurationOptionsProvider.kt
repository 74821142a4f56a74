/*
 * Supplies the fixed durations that the sleep timer offers.
 */
package com.oblera.publishing.hermes.mega_player.sleep

import com.oblera.publishing.hermes.playback.sleep.SleepTimerOptionPicked
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes

/** The times the sleep timer offers, shortest first. */
class SleepTimerDurationOptionsProvider @Inject constructor() {
    /**
     * Built once per instance: 15, 30, 45 and 60 minutes, each wrapped as a Time option.
     */
    val sleepTimerDurationOptions: List<SleepTimerOptionPicked.Time> =
        listOf(15, 30, 45, 60).map { SleepTimerOptionPicked.Time(it.minutes) }
}
