/*
 * Formats the published time with a fixed day, month, year and 24-hour time pattern, and appends a
 * separator, the updated label and the updated time when an update exists.
 */
package com.oblera.publishing.hermes.timestamp

import android.content.res.Resources
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Full timestamp formatter showing an exact calendar date.
 */
class FullTimestampFormatter(private val resources: Resources, locale: Locale) : TimestampFormatter {
    private val formatter = DateTimeFormatter.ofPattern("dd. MMMM yyyy, HH:mm", locale)

    override fun format(
        published: ZonedDateTime,
        updated: ZonedDateTime?,
        now: ZonedDateTime,
    ): String =
        buildString {
            // withZone(now.zone) renders both dates in now's zone regardless of their own offsets;
            // for example, 12:00 UTC shows as 14:00 when now is in a UTC+2 zone.
            append(published.format(formatter.withZone(now.zone)))
            if (updated != null) {
                append(" - ")
                append(resources.getString(R.string.timestamp_updated))
                append(updated.format(formatter.withZone(now.zone)))
            }
        }
}
