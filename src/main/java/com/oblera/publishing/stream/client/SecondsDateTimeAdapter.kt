/*
 * Moshi adapter that turns JSON epoch-second numbers into LocalDateTime in the configured zone and
 * refuses to write dates back by throwing.
 */
package com.oblera.publishing.stream.client

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

internal class SecondsDateTimeAdapter(
    private val timezone: ZoneId
) {

    @FromJson
    fun fromJson(json: Long?): LocalDateTime? {
        // Null stays null; for example, 0 with UTC gives 1970-01-01T00:00.
        return json?.let { LocalDateTime.ofInstant(Instant.ofEpochSecond(json), timezone) }
    }

    @ToJson
    fun toJson(localDateTime: LocalDateTime): String {
        throw IllegalArgumentException("Parsing to json not supported")
    }
}
