/*
 * Turns a media item's remaining time into a localized string, adding a "remaining" suffix once
 * playback has started.
 */
package com.oblera.publishing.hermes.playback

import android.content.Context
import java.util.concurrent.TimeUnit

fun formatMediaDuration(
    durationMs: Long,
    progress: Long,
    context: Context,
    shouldAddSuffix: Boolean = true,
): String {
    // Progress past the duration clamps to zero, which lands in the seconds branch.
    val remainingMs = maxOf(durationMs - progress, 0)
    val hours = TimeUnit.MILLISECONDS.toHours(remainingMs)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMs) - TimeUnit.HOURS.toMinutes(hours)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMs) - TimeUnit.MINUTES.toSeconds(hours)
    // Only the largest units are shown: 5,400,000 ms remaining gives hours with thirty minutes,
    // 3,600,000 ms gives hours alone, and seconds appear only under one minute.
    var duration = when {
        hours > 0 -> {
            if (minutes == 0L) {
                context.getString(R.string.common_hours_duration, hours)
            } else {
                context.getString(R.string.common_hours_with_minutes_duration, hours, minutes)
            }
        }
        minutes != 0L -> {
            context.getString(R.string.common_minutes_duration, minutes)
        }
        else -> {
            context.getString(R.string.common_seconds_duration, seconds)
        }
    }
    // Zero progress means unplayed, so the full length shows without the suffix.
    if (progress > 0 && shouldAddSuffix) {
        duration += " " + context.getString(R.string.podcast_remaining)
    }
    return duration
}
