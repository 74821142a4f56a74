/*
 * Picks which of a message's published or updated times to show through Timeline, then labels it
 * against the supplied now. Within the last minute, or ahead of now, it gives the timestamp_now
 * string; up to thirty minutes back, a plural minutes-ago string; earlier today, a clock time;
 * yesterday, a prefix plus the time; anything older, a date plus the time, with the year when the
 * year differs. sequenceFormat returns these pieces as a SequencedFormattedDate, and format joins
 * them into one string.
 */
package com.oblera.publishing.hermes.live.mapping

import android.content.res.Resources
import com.oblera.publishing.hermes.core.timestamp.SequencedFormattedDate
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.live.R
import com.oblera.publishing.hermes.ui.common.timestamp.Timeline
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampUtils.isBetween
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampUtils.isFromFuture
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampUtils.safeSetZone
import com.oblera.publishing.logger.Logger
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Formats timestamp to formats used by messages from live reporting
 */
internal class MessageTimestampFormatter(
    private val resources: Resources,
    locale: Locale,
) : TimestampFormatter {

    /**
     * The clock-time pattern comes from a string resource. It is kept as a template because every
     * call adapts it from now through safeSetZone.
     */
    private val shortTimeFormatterTemplate =
        DateTimeFormatter.ofPattern(resources.getString(R.string.message_time_format))
            .withLocale(locale)

    private val shortDateMonthFormatter =
        DateTimeFormatter.ofPattern(resources.getString(R.string.message_date_format))
            .withLocale(locale)

    /**
     * Unlike the two resource patterns, this uses the locale's LONG date style. It is used only
     * for dates outside now's year.
     */
    private val shortDateWithYearFormatter = DateTimeFormatter
        .ofLocalizedDate(FormatStyle.LONG)
        .withLocale(locale)

    override fun format(
        published: ZonedDateTime,
        time: ZonedDateTime?,
        now: ZonedDateTime,
    ): CharSequence {
        val date = sequenceFormat(published, time, now)
        // Two-part results are joined with a single space, for example the yesterday prefix
        // followed by the clock time.
        return if (date.additionalTime != null) {
            "${date.formattedTime} ${date.additionalTime}"
        } else {
            date.formattedTime
        }
    }

    override fun sequenceFormat(
        published: ZonedDateTime,
        time: ZonedDateTime?,
        now: ZonedDateTime,
    ): SequencedFormattedDate {
        Logger.d(TAG) { "format: published $published : updated $time" }

        // Timeline gets the updated time as given, which may be null, and decides which of the two
        // instants is shown.
        val relevantDate = Timeline(
            published = published,
            updated = time,
        ).relevantDate

        return getRelativeDateFor(relevantDate, now)
    }

    private fun getRelativeDateFor(time: ZonedDateTime, now: ZonedDateTime): SequencedFormattedDate {

        val shortTimeFormatter = safeSetZone(shortTimeFormatterTemplate, now, TAG)

        val oneMinuteAgo = now.minusMinutes(1)
        val thirtyMinutesAgo = now.minusMinutes(30)
        // Day boundaries are taken in now's zone, so "today" and "yesterday" follow the caller's
        // calendar.
        val startOfToday = now.toLocalDate().atStartOfDay(now.zone)
        val startOfYesterday = startOfToday.minusDays(1)
        // Only the minutes branch uses this. toMinutes truncates, so 29 minutes 50 seconds becomes
        // 29.
        val duration = Duration.between(time, now)

        return when {
            // The branches are tested top to bottom over adjacent windows, so their order decides
            // which label a boundary time gets. Times later than now also count as now.
            isBetween(time, oneMinuteAgo, now) || isFromFuture(time, now) -> {
                SequencedFormattedDate(resources.getString(R.string.timestamp_now))
            }
            // Example: a time 5 minutes 30 seconds before now gives 5, which both selects the
            // plural form and fills the number.
            isBetween(time, thirtyMinutesAgo, oneMinuteAgo) -> {
                SequencedFormattedDate(
                    resources.getQuantityString(
                        R.plurals.timestamp_minutes_ago_simple,
                        duration.toMinutes().toInt(),
                        duration.toMinutes().toInt()
                    )
                )
            }
            // Earlier today, but more than thirty minutes back, shows only the clock time.
            isBetween(time, startOfToday, thirtyMinutesAgo) -> {
                SequencedFormattedDate(time.format(shortTimeFormatter))
            }
            isBetween(time, startOfYesterday, startOfToday) -> {
                SequencedFormattedDate(
                    resources.getString(R.string.timestamp_yesterday_prefix),
                    time.format(shortTimeFormatter),
                )
            }

            // The time is moved into now's zone before comparing years, so an instant near New
            // Year is judged on now's calendar. Yesterday's case is handled above, so this applies
            // only to older dates.
            time.withZoneSameInstant(now.zone).year != now.year -> {
                SequencedFormattedDate(
                    time.format(safeSetZone(shortDateWithYearFormatter, now, TAG)),
                    time.format(shortTimeFormatter),
                )
            }

            else -> {
                // Dates in the same year, older than yesterday, use the day-and-month resource
                // pattern plus the clock time.
                SequencedFormattedDate(
                    time.format(safeSetZone(shortDateMonthFormatter, now, TAG)),
                    time.format(shortTimeFormatter),
                )
            }
        }
    }

    companion object {
        private const val TAG = "MessageTimestampFormatter"
    }
}
