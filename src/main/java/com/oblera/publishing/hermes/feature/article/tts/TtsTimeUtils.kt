package com.oblera.publishing.hermes.feature.article.tts

import android.content.Context
import com.oblera.publishing.hermes.feature.R
import java.util.concurrent.TimeUnit
import kotlin.math.max

object TtsTimeUtils {
    /*
    * Converts the remaining part of a duration in milliseconds to a user-friendly time string.
    * @param durationMs The duration in milliseconds
    * @param progressMs The current progress in milliseconds
    * @param context The context, used to access resources
    * @param shouldUseLongFormat Whether to use the long format with full words or the short format with abbreviations
    * @return A formatted time string based on the format selected.
    * Long format: hours, hours with minutes, minutes or seconds in words,
    * followed by a "remaining" suffix when the progress is > 0.
    * Short format: hours, minutes or seconds in abbreviated form.
     */
    fun formatDuration(
        durationMs: Long,
        progressMs: Long,
        context: Context,
        shouldUseLongFormat: Boolean = true,
    ): String {
        // Clamped at zero so progress past the duration never yields a negative time.
        val remainingMs = max(durationMs - progressMs, 0L)

        // Splits the remaining time into units, e.g. 5,400,000 ms gives 1 hour and 30 minutes.
        val hours = TimeUnit.MILLISECONDS.toHours(remainingMs)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMs) - TimeUnit.HOURS.toMinutes(hours)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMs) - TimeUnit.MINUTES.toSeconds(hours)

        return if (shouldUseLongFormat) {
            formatLongDuration(progressMs, hours, minutes, seconds, context)
        } else {
            formatShortDuration(hours, minutes, seconds, context)
        }
    }

    private fun formatLongDuration(
        progressMs: Long,
        hours: Long,
        minutes: Long,
        seconds: Long,
        context: Context,
    ): String {
        // Picks the largest non-zero unit. Seconds show only when hours and minutes are both zero.
        // Minutes are left out of the hour text when they are zero. A value of exactly 1 selects
        // the singular string.
        val progress = when {
            hours > 0 -> when (minutes) {
                0L -> when (hours) {
                    1L -> context.getString(R.string.tts_hour_duration, hours)
                    else -> context.getString(R.string.tts_hours_duration, hours)
                }

                else -> when (hours) {
                    1L -> context.getString(R.string.tts_hour_with_minutes_duration, hours, minutes)
                    else -> context.getString(R.string.tts_hours_with_minutes_duration, hours, minutes)
                }
            }

            minutes != 0L -> when (minutes) {
                1L -> context.getString(R.string.tts_minute_duration, minutes)
                else -> context.getString(R.string.tts_minutes_duration, minutes)
            }

            else -> when (seconds) {
                1L -> context.getString(R.string.tts_second_duration, seconds)
                else -> context.getString(R.string.tts_seconds_duration, seconds)
            }
        }

        // The "remaining" suffix appears only once playback has started. Before that the text
        // reads as the total length.
        return if (progressMs > 0) {
            val remaining: String = context.getString(R.string.tts_remaining)
            "$progress $remaining"
        } else {
            progress
        }
    }

    private fun formatShortDuration(
        hours: Long,
        minutes: Long,
        seconds: Long,
        context: Context,
    ): String {
        // Only the largest unit is shown, e.g. 1 hour 30 minutes gives just the hours string.
        return when {
            hours > 0 -> context.getString(R.string.tts_hours_duration_short, hours)
            minutes != 0L -> context.getString(R.string.tts_minutes_duration_short, minutes)
            else -> context.getString(R.string.tts_seconds_duration_short, seconds)
        }
    }
}
