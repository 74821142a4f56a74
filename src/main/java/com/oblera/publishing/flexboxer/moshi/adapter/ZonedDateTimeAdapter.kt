/*
 * Reads a JSON string into a ZonedDateTime, mapping an empty or blank string to null and otherwise
 * parsing with ZonedDateTime.parse; writing is not implemented.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.IOException
import java.time.ZonedDateTime

internal object ZonedDateTimeAdapter : JsonAdapter<ZonedDateTime?>() {

    @Throws(IOException::class)
    @FromJson
    override fun fromJson(reader: JsonReader): ZonedDateTime? {
        val date = reader.nextString()
        // ZonedDateTime.parse expects ISO date-time text with an offset; other text throws
        // DateTimeParseException.
        return if (date.isNullOrBlank()) null else ZonedDateTime.parse(date)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        throw IllegalAccessError("Not implmented")
    }
}
