/*
 * Turns a publication time into display text in the device's default time zone. Today and
 * yesterday become a zero-padded HH:mm inside a string resource, each with or without a delimiter.
 * Any other day becomes a localized weekday, day and month with its first letter capitalized.
 * Today and yesterday are judged against the injected provider's current date by comparing year,
 * month and day of month. The duration helpers pass a millisecond length to the shared
 * media-duration formatter.
 */
package com.oblera.publishing.hermes.mega_player.util

import android.content.Context
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.playback.formatMediaDuration
import com.oblera.publishing.library_common_dagger.ActivityContext
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

class MegaPlayerDateFormatter @Inject constructor(
    @ActivityContext private val context: Context,
    private val dateTimeProvider: DateTimeProvider,
) {
    fun formatPublishedDate(
        flightTimesStart: Long,
        shouldAddDelimiter: Boolean = true
    ): String {
        // The value is read as epoch seconds, so a millisecond timestamp would land far in the
        // future.
        val playlistItemZonedDateTime =
            ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(flightTimesStart),
                ZoneId.systemDefault()
            )
        return if (isToday(playlistItemZonedDateTime)) {
            // A local time of 9:05 gives 09:05.
            val hours = playlistItemZonedDateTime.hour.toString().padStart(2, '0')
            val minutes = playlistItemZonedDateTime.minute.toString().padStart(2, '0')
            if (shouldAddDelimiter) {
                context.getString(
                    R.string.mega_player_playlist_published_date_with_delimiter_today,
                    "$hours:$minutes"
                )
            } else {
                context.getString(
                    R.string.mega_player_playlist_published_date_today,
                    "$hours:$minutes"
                )
            }
        } else if (isYesterday(playlistItemZonedDateTime)) {
            val hours = playlistItemZonedDateTime.hour.toString().padStart(2, '0')
            val minutes = playlistItemZonedDateTime.minute.toString().padStart(2, '0')
            if (shouldAddDelimiter) {
                context.getString(
                    R.string.mega_player_playlist_published_date_with_delimiter_yesterday,
                    "$hours:$minutes"
                )
            } else {
                context.getString(
                    R.string.mega_player_playlist_published_date_yesterday,
                    "$hours:$minutes"
                )
            }
        } else {
            // This also covers any future date past today. Because the pattern has no year, the
            // same day in different years formats identically.
            DateTimeFormatter
                .ofPattern("EEEE dd MMMM", Locale.getDefault())
                .format(playlistItemZonedDateTime)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
    }

    private fun isToday(playlistItemZonedDateTime: ZonedDateTime): Boolean {
        val todayZonedDateTime = dateTimeProvider.zonedNow()
        return playlistItemZonedDateTime.year == todayZonedDateTime.year &&
            playlistItemZonedDateTime.month == todayZonedDateTime.month &&
            playlistItemZonedDateTime.dayOfMonth == todayZonedDateTime.dayOfMonth
    }

    private fun isYesterday(playlistItemZonedDateTime: ZonedDateTime): Boolean {
        // Subtracting a day from the current date crosses month and year boundaries correctly: on
        // 1 March the comparison uses the last day of February.
        val today = dateTimeProvider.zonedNow().minusDays(1)
        return playlistItemZonedDateTime.year == today.year &&
            playlistItemZonedDateTime.month == today.month &&
            playlistItemZonedDateTime.dayOfMonth == today.dayOfMonth
    }

    /**
     * The length is end minus start. Equal values give zero, and an end before the start gives a
     * negative length that is passed on unchanged.
     */
    fun formatDuration(chapterStartMs: Long, chapterEndMs: Long): String =
        formatMediaDuration(chapterEndMs - chapterStartMs, 0L, context, false)

    fun formatDuration(duration: Long): String = formatMediaDuration(duration, 0L, context, false)
}
