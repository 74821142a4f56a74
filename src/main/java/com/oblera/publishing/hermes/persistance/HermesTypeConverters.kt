/*
 * Pairs of Room type converters map OffsetDateTime to text and back in ISO offset form, with null
 * passing through in both directions.
 */
package com.oblera.publishing.hermes.persistance

import androidx.room.TypeConverter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Stores [OffsetDateTime] values as ISO offset date-time strings; unparsable strings read back as null.
 */
@Suppress("unused")
object HermesTypeConverters {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @TypeConverter
    @JvmStatic
    fun toOffsetDateTime(date: String?): OffsetDateTime? = try {
        // Null skips parsing, and parsing through OffsetDateTime::from keeps the stored offset
        // rather than converting to another zone.
        date?.let { formatter.parse(it, OffsetDateTime::from) }
    } catch (e: DateTimeParseException) {
        null
    }

    @TypeConverter
    @JvmStatic
    fun fromOffsetDateTime(date: OffsetDateTime?): String? = date?.format(formatter)
}
