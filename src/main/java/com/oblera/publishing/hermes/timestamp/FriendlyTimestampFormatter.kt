/*
 * Turns a published and optional updated time into a relative label (now, minutes or hours ago,
 * today or yesterday at a time) measured against now. format builds a Timeline from both dates and
 * asks getRelativeDateFor for a label for its relevantDate. It prepends the updated text when the
 * timeline is past its grace period. When getRelativeDateFor returns null, formatFullTimestamp
 * produces the exact date instead, and subclasses may override that fallback.
 */
package com.oblera.publishing.hermes.timestamp

import android.content.res.Resources
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.extensions.isBetween
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.logger.Logger
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Friendly timestamp formatter for a pretty date format.
 *
 * Examples:
 * - Now
 * - 2 minutes ago
 * - 3 hours ago
 * - Today at 17:00
 * - Yesterday at 22:00
 *
 * Notice:
 * - For headlines older than yesterday the full date is shown.
 */
@Suppress("MagicNumber")
open class FriendlyTimestampFormatter(
    private val resources: Resources,
    locale: Locale,
) : TimestampFormatter {
    /**
     * Must stay declared above shortTimeFormatterTemplate: property initializers run in
     * declaration order, so moving it below would hand ofPattern an unset pattern.
     */
    val SHORT_TIMESTAMP_FORMAT = "HH:mm"
    private val fullTimestampFormatter = FullTimestampFormatter(resources, locale)
    private val shortTimeFormatterTemplate =
        DateTimeFormatter.ofPattern(SHORT_TIMESTAMP_FORMAT).withLocale(locale)

    override fun format(
        published: ZonedDateTime,
        updated: ZonedDateTime?,
        now: ZonedDateTime,
    ): String {
        Logger.d(TAG, "format: published $published : updated $updated")

        val timeline = Timeline(published, updated)
        val prefix =
            if (timeline.isPastGracePeriod) {
                resources.getString(R.string.timestamp_updated_friendly)
            } else {
                ""
            }
        return buildString {
            append("")
            // prependIndent puts the prefix before each line of the label. The full-timestamp
            // fallback gets no prefix and receives the raw published and updated dates rather than
            // the relevant date.
            append(
                getRelativeDateFor(timeline.relevantDate, now)
                    ?.prependIndent(prefix)
                    ?: formatFullTimestamp(published, updated, now),
            )
        }
    }

    open fun formatFullTimestamp(
        published: ZonedDateTime,
        updated: ZonedDateTime?,
        now: ZonedDateTime,
    ): String = fullTimestampFormatter.format(published, updated, now)

    @Suppress("MethodLength")
    fun getRelativeDateFor(
        date: ZonedDateTime,
        now: ZonedDateTime,
    ): String? {
        // In case of future dates, we use the full date timeStamp if the date is over 5 minutes
        // in the future
        val shortTimeFormatter = shortTimeFormatterTemplate.safeSetZone(now)
        val fiveMinutesAgo = now.minusMinutes(5)
        val fiveMinutesFuture = now.plusMinutes(5)
        val fiftyMinutesAgo = now.minusMinutes(50)
        val oneHourAgo = now.minusHours(1)
        val threeHoursAgo = now.minusHours(3)
        // Day boundaries are taken in now's zone, so today and yesterday follow now's calendar
        // day, not the date's own offset.
        val startOfToday = now.toLocalDate().atStartOfDay(now.zone)
        val startOfYesterday = startOfToday.minusDays(1)
        // Positive for past dates. toMinutes and toHours truncate, so 20 min 40 s reads as 20
        // minutes and 2 h 50 min as 2 hours.
        val difference = Duration.between(date, now)
        // Branches are tried top to bottom, so a date sitting exactly on a shared bound goes to
        // the earlier branch if isBetween includes both ends.
        return when {
            date.isBetween(min = fiveMinutesAgo, max = now) ||
                date.isBetween(min = now, max = fiveMinutesFuture) -> {
                resources.getString(R.string.timestamp_now)
            }
            date.isBetween(min = fiftyMinutesAgo, max = fiveMinutesAgo) -> {
                resources.getQuantityString(
                    R.plurals.timestamp_minutes_ago,
                    difference.toMinutes().toInt(),
                    difference.toMinutes().toInt(),
                )
            }
            date.isBetween(min = oneHourAgo, max = fiftyMinutesAgo) -> {
                // Anything from 50 up to 60 minutes ago is already labelled as one hour ago.
                resources.getQuantityString(R.plurals.timestamp_hours_ago, 1, 1)
            }
            date.isBetween(min = threeHoursAgo, max = oneHourAgo) -> {
                resources.getQuantityString(
                    R.plurals.timestamp_hours_ago,
                    difference.toHours().toInt(),
                    difference.toHours().toInt(),
                )
            }
            // When now is before 03:00, threeHoursAgo falls before startOfToday, so this range is
            // inverted.
            date.isBetween(min = startOfToday, max = threeHoursAgo) -> {
                resources.getString(R.string.timestamp_today, date.format(shortTimeFormatter))
            }
            date.isBetween(min = startOfYesterday, max = startOfToday) -> {
                resources.getString(R.string.timestamp_yesterday, date.format(shortTimeFormatter))
            }
            else -> null
        }
    }

    /**
     * If withZone throws, a warning is logged and the template is used without a zone override, so
     * formatting still goes on.
     */
    private fun DateTimeFormatter.safeSetZone(time: ZonedDateTime): DateTimeFormatter =
        try {
            withZone(time.zone)
        } catch (e: Exception) {
            Logger.w(TAG, "Invalid ZoneId", e)
            this
        }

    companion object {
        private val TAG = FriendlyTimestampFormatter::class.java.simpleName
    }
}
