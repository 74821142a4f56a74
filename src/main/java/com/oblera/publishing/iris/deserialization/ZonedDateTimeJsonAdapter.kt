/*
 * Moshi adapter that converts ZonedDateTime to and from ISO-8601 text, with JSON null mapped to
 * null in both directions.
 */
package com.oblera.publishing.iris.deserialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** ISO-8601 text with an offset, such as 2026-12-01T08:30:00+01:00; null stays null. */
class ZonedDateTimeJsonAdapter : JsonAdapter<ZonedDateTime>() {
    /**
     * nextNull consumes the null token so the reader stays in step; any other token goes to
     * ZonedDateTime.parse, which throws DateTimeParseException on text it cannot read.
     */
    override fun fromJson(reader: JsonReader): ZonedDateTime? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else ZonedDateTime.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        // Only the offset is written, so a zone region id read in brackets is lost on output.
        if (value == null) writer.nullValue() else writer.value(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }
}
