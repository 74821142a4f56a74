package com.oblera.publishing.weather.domain.converters

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Klart's times carry their offset (ISO 8601, "2026-12-17T14:00:00+01:00"); they are shown in the
 * device's time zone.
 */
object KlartTimeConverter {
    fun convert(datetime: String): ZonedDateTime =
        OffsetDateTime.parse(datetime).atZoneSameInstant(ZoneId.systemDefault())
}
