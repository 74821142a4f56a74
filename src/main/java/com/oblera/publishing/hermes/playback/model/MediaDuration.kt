/*
 * Pairs a playback position with the media's total length and renders the remaining time as a
 * negative countdown string, or null when nothing is left to show.
 */
package com.oblera.publishing.hermes.playback.model

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.time.Duration

data class MediaDuration(
    val current: Duration,
    val total: Duration,
) {
    fun formatDurationLeft(): String? {
        if (current >= total) return null

        val roundedTotalDuration = total.inWholeHours
        val roundedCurrentDuration = total.inWholeMinutes

        var diff = total.inWholeMilliseconds - current.inWholeMilliseconds
        diff = max(diff, 0L)
        val hours = TimeUnit.MILLISECONDS.toHours(diff)
        // Each smaller unit drops the whole larger units already counted, so 3,780,000 ms left
        // gives 1 h, 3 min and 0 s.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(hours)
        val seconds = (
            TimeUnit.MILLISECONDS.toSeconds(diff) -
                TimeUnit.HOURS.toSeconds(hours) -
                TimeUnit.MINUTES.toSeconds(minutes)
            )

        // The layout follows the total length: an hour or more gives -01:03:00, a minute or more
        // gives -01:00, and anything shorter shows seconds only.
        return if (TimeUnit.MILLISECONDS.toSeconds(diff) < 1) {
            null
        } else if (roundedTotalDuration > 0) {
            String.format(Locale.getDefault(), "-%02d:%02d:%02d", hours, minutes, seconds)
        } else if (roundedCurrentDuration > 0) {
            String.format(Locale.getDefault(), "-%02d:%02d", minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "-%02d", seconds)
        }
    }
}
