package com.oblera.publishing.hermes.core.timestamp

import java.time.ZonedDateTime

/**
 * A timestamp formatter that formats a published date and an optional second date to a single string.
 */
public interface TimestampFormatter {
    /**
     * Return a string formatted timestamp
     *
     * @param published is the date of when an article was published, which is used as the primary date
     * @param time is either null or a second date to include in the timestamp
     * @param now is the date used as a reference of now, defaulting to the current time
     */
    public fun format(
        published: ZonedDateTime,
        time: ZonedDateTime?,
        now: ZonedDateTime = ZonedDateTime.now(),
    ): CharSequence

    // Wraps the formatted text, leaving the remaining field at its default.
    public fun sequenceFormat(
        published: ZonedDateTime,
        time: ZonedDateTime?,
        now: ZonedDateTime = ZonedDateTime.now(),
    ): SequencedFormattedDate = SequencedFormattedDate(format(published, time, now).toString())
}
