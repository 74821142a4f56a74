/*
 * Reads and writes Version as a JSON object with a single required sequenceNo field. fromJson
 * collects the value in a nullable local so it can tell a missing field from a present one. It
 * fails with a Moshi error when the field is absent or null and skips unknown names. toJson writes
 * the one field.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class Version (
 *   val sequenceNo : Long,
 * );
 * ```
 */
class VersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Version>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sequenceNo")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "sequenceNo")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Version").append(')')
    }

    override fun fromJson(reader: JsonReader): Version {
        // Boxed so that null means not yet read; for example, {} leaves it null, and the
        // constructor call below throws missingProperty.
        var sequenceNo: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here raises unexpectedNull instead of being stored.
                0 -> sequenceNo = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sequenceNo", "sequenceNo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Version(
                    sequenceNo = sequenceNo ?: throw Util.missingProperty("sequenceNo", "sequenceNo",
              reader))
    }

    override fun toJson(writer: JsonWriter, value: Version?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sequenceNo")
        longAdapter.toJson(writer, value.sequenceNo)
        writer.endObject()
    }
}
