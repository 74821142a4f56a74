/*
 * Formats only the calendar day of the published time as day, short month and year, and ignores
 * updated and now.
 */
package com.oblera.publishing.hermes.timestamp

import android.annotation.SuppressLint
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Short timestamp formatter showing only the calendar date.
 *
 * Examples:
 * - 26 Apr 2022
 * - 28 Apr 2022
 */
@Suppress("MagicNumber")
@SuppressLint("NewApi")
class SimpleDateTimestampFormatter(
    locale: Locale,
) : TimestampFormatter {
    private val formatter = DateTimeFormatter.ofPattern("d MMM yyyy", locale)

    /**
     * No zone override is applied, so the day is taken in published's own zone. Every period is
     * then stripped, so a short month name written with a dot loses it.
     */
    override fun format(
        published: ZonedDateTime,
        updated: ZonedDateTime?,
        now: ZonedDateTime,
    ): String = published.format(formatter).replace(".", "")
}
