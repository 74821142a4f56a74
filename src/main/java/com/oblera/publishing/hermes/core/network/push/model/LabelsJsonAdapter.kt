/*
 * Reads and writes Labels as a JSON object whose single key, localnews:region, holds a list of
 * strings decoded by a Moshi List<String> adapter. Unknown keys are skipped. An absent key or a
 * null value throws, so an empty object is rejected.
 */
package com.oblera.publishing.hermes.core.network.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LabelsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Labels>() {
    /**
     * The JSON name contains a colon, which is why it differs from the Kotlin property name; the
     * Util error calls report both names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("localnews:region")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "localNewsRegions")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Labels").append(')')
    }

    override fun fromJson(reader: JsonReader): Labels {
        var localNewsRegions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Only a null list is refused here; an empty array passes and gives an empty list.
                0 -> localNewsRegions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localNewsRegions", "localnews:region", reader)
            }
        }
        reader.endObject()
        return Labels(
            localNewsRegions = localNewsRegions ?: throw Util.missingProperty("localNewsRegions", "localnews:region", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Labels?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localnews:region")
        listOfStringAdapter.toJson(writer, value.localNewsRegions)
        writer.endObject()
    }
}
