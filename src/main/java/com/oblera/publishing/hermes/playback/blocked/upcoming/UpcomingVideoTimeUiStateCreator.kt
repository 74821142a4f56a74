/*
 * Turns a start time and the current time, both in epoch milliseconds, into the upcoming state's
 * wording, with times and dates formatted in a locale picked from the configured country.
 */
package com.oblera.publishing.hermes.playback.blocked.upcoming

import com.oblera.publishing.hermes.core.configuration.Configuration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** When an upcoming video starts, in the newspaper's language and the device's time zone. */
class UpcomingVideoTimeUiStateCreator @Inject constructor(configuration: Configuration) {

    /**
     * Country code "se" gives Swedish and any other code gives Norwegian Bokmål; the region is the
     * code uppercased.
     */
    private val locale = Locale(if (configuration.country.code == "se") "sv" else "nb", configuration.country.code.uppercase())

    fun create(startMillis: Long, currentMillis: Long, zone: ZoneId = ZoneId.systemDefault()): UpcomingVideoTimeUiState {
        val remaining = startMillis - currentMillis
        val start = Instant.ofEpochMilli(startMillis).atZone(zone)
        val time = TIME.withLocale(locale).format(start)
        // Cases are checked in order. A start at or before now is Live. Under one day left gives a
        // countdown, e.g. 7_530_000 ms gives "02", "05", "30". Otherwise a start on tomorrow's
        // date in zone gives DayBefore, e.g. now 20:00 and start 21:00 the next day (25 h).
        // Anything later gives the full date.
        return when {
            remaining <= 0 -> UpcomingVideoTimeUiState.Live
            remaining < TimeUnit.DAYS.toMillis(1) -> UpcomingVideoTimeUiState.LessThan24Hours(
                time = time,
                hours = twoDigits(TimeUnit.MILLISECONDS.toHours(remaining)),
                minutes = twoDigits(TimeUnit.MILLISECONDS.toMinutes(remaining) % 60),
                seconds = twoDigits(TimeUnit.MILLISECONDS.toSeconds(remaining) % 60),
                remainingMillis = remaining,
            )
            start.toLocalDate() == Instant.ofEpochMilli(currentMillis).atZone(zone).toLocalDate().plusDays(1) ->
                UpcomingVideoTimeUiState.DayBefore(time)
            else -> UpcomingVideoTimeUiState.FurtherInTime(DATE.withLocale(locale).format(start))
        }
    }

    /**
     * Pads to at least two digits without cutting longer values; hours stay below 24 here.
     */
    private fun twoDigits(value: Long) = value.toString().padStart(2, '0')

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("d. MMMM 'kl.' HH:mm")
    }
}
