/*
 * Turns a publish time and an optional update time into a short label such as "now", minutes or
 * hours ago, today or yesterday with a clock time, or a date. format asks Timeline which instant
 * to show and whether to add the updated label. getRelativeDateFor then checks ordered time
 * windows going back from now and uses the first one that contains that instant. The formatters
 * are built once per locale, and the clock formatter gets the zone of now on each call.
 */
package com.oblera.publishing.hermes.ui.common.timestamp

import android.content.res.Resources
import com.oblera.publishing.common.Locales
import com.oblera.publishing.hermes.common.R
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.timestamp.FullTimestampFormatter
import com.oblera.publishing.logger.Logger
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import javax.inject.Inject

open class FriendlyTimestampFormatter
    @Inject
    constructor(
        private val resources: Resources,
        locale: Locale,
    ) : TimestampFormatter {
        companion object {
            private const val TAG = "FriendlyTimestampFormatter"
        }

        // The long form is handled separately, and formatFullTimestamp only delegates to it.
        private val fullTimestampFormatter = FullTimestampFormatter(resources, locale)

        // This formatter has no zone yet; getRelativeDateFor attaches the zone of now on each
        // call, so clock times appear in the caller's zone.
        private val shortTimeFormatterTemplate =
            DateTimeFormatter
                .ofPattern(TimestampUtils.getShortTimestampFormat(locale))
                .withLocale(locale)

        // Shows the day and month name without a year; the Norwegian pattern adds a dot after the
        // day.
        private val shortDateFormatter =
            if (locale == Locales.NORWAY) {
                DateTimeFormatter.ofPattern("d. MMMM")
            } else {
                DateTimeFormatter.ofPattern("d MMMM")
            }.withLocale(locale)

        // Used only when the date falls in a different calendar year from now.
        private val shortDateWithYearFormatter =
            DateTimeFormatter
                .ofLocalizedDate(FormatStyle.LONG)
                .withLocale(locale)

        override fun format(
            published: ZonedDateTime,
            time: ZonedDateTime?,
            now: ZonedDateTime,
        ): String {
            Logger.d(TAG) { "format: published $published : updated $time" }
            val timeline = Timeline(published, time)

            // The updated label is added only when the update came more than the grace period
            // after publishing; otherwise no prefix is added.
            val prepend = if (timeline.isPastGracePeriod) resources.getString(R.string.timestamp_updated_friendly) else ""
            return getRelativeDateFor(timeline.relevantDate, now).prependIndent(prepend)
        }

        open fun formatFullTimestamp(
            published: ZonedDateTime,
            time: ZonedDateTime?,
            now: ZonedDateTime,
        ): String = fullTimestampFormatter.format(published, time, now)

        fun getRelativeDateFor(
            date: ZonedDateTime,
            now: ZonedDateTime,
        ): String {
            // If the zone cannot be applied, the zoneless template is used instead.
            val shortTimeFormatter = TimestampUtils.safeSetZone(shortTimeFormatterTemplate, now, TAG)

            val fiveMinutesAgo = now.minusMinutes(5)
            val fiveMinutesFromNow = now.plusMinutes(5)
            val fiftyMinutesAgo = now.minusMinutes(50)
            val oneHourAgo = now.minusHours(1)
            val threeHoursAgo = now.minusHours(3)
            val todayStart = now.toLocalDate().atStartOfDay(now.zone)
            val yesterdayStart = todayStart.minusDays(1)
            // This is positive for past dates, and the minute and hour counts below are truncated
            // from it.
            val fullTimestampDuration = Duration.between(date, now)

            // Each window includes both of its ends and they are checked in order, so a shared
            // edge such as exactly five minutes ago goes to the earlier branch, "now".
            return when {
                TimestampUtils.isBetween(date, fiveMinutesAgo, now) ||
                    TimestampUtils.isBetween(date, now, fiveMinutesFromNow) -> {
                    resources.getString(R.string.timestamp_now)
                }

                // Example: 30 minutes ago gives a Duration of 30 minutes, so 30 is passed as both
                // the plural quantity and the format argument.
                TimestampUtils.isBetween(date, fiftyMinutesAgo, fiveMinutesAgo) -> {
                    resources.getQuantityString(
                        R.plurals.timestamp_minutes_ago,
                        fullTimestampDuration.toMinutes().toInt(),
                        fullTimestampDuration.toMinutes().toInt(),
                    )
                }

                TimestampUtils.isBetween(date, oneHourAgo, fiftyMinutesAgo) -> {
                    resources.getQuantityString(R.plurals.timestamp_hours_ago, 1, 1)
                }

                // Example: 2 h 40 min ago truncates to 2 hours.
                TimestampUtils.isBetween(date, threeHoursAgo, oneHourAgo) -> {
                    resources.getQuantityString(
                        R.plurals.timestamp_hours_ago,
                        fullTimestampDuration.toHours().toInt(),
                        fullTimestampDuration.toHours().toInt(),
                    )
                }

                // When now is before 03:00, threeHoursAgo lies before todayStart, so this window
                // matches nothing.
                TimestampUtils.isBetween(date, todayStart, threeHoursAgo) -> {
                    resources.getString(
                        R.string.timestamp_today,
                        date.format(shortTimeFormatter),
                    )
                }

                TimestampUtils.isBetween(date, yesterdayStart, todayStart) -> {
                    resources.getString(
                        R.string.timestamp_yesterday,
                        date.format(shortTimeFormatter),
                    )
                }

                // Dates more than five minutes ahead of now also reach this branch or the last
                // one, because no window above covers them.
                date.year != now.year -> {
                    shortDateWithYearFormatter.format(date)
                }

                else -> {
                    shortDateFormatter.format(date)
                }
            }
        }
    }
