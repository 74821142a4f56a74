/*
 * Helpers for the relative timestamp code: the locale's clock pattern, attaching a zone to a
 * formatter without throwing, and inclusive or strict time comparisons.
 */
package com.oblera.publishing.hermes.ui.common.timestamp

import com.oblera.publishing.common.Locales
import com.oblera.publishing.logger.Logger
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object TimestampUtils {
    fun getShortTimestampFormat(locale: Locale): String =
        when {
            // Norway uses a colon between hours and minutes; every other locale uses a dot.
            locale == Locales.NORWAY -> "HH:mm"
            else -> "HH.mm"
        }

    fun safeSetZone(
        formatter: DateTimeFormatter,
        zonedDateTime: ZonedDateTime,
        tag: String,
    ): DateTimeFormatter =
        try {
            // withZone returns a new formatter and leaves the template passed in unchanged.
            formatter
                .withZone(zonedDateTime.zone)
        } catch (e: Exception) {
            Logger.w(tag, e) { "Invalid ZoneId" }
            // Fall back to the existing formatter instead of failing formatting.
            formatter
        }

    /**
     * Both ends are included, so a value equal to start or to end counts as between.
     */
    fun isBetween(
        value: ZonedDateTime,
        start: ZonedDateTime,
        end: ZonedDateTime,
    ): Boolean = (value.isAfter(start) || value == start) && (value.isBefore(end) || value == end)

    /**
     * The check is strict, so a value equal to now is not from the future.
     */
    fun isFromFuture(
        value: ZonedDateTime,
        now: ZonedDateTime,
    ): Boolean = value.isAfter(now)
}
