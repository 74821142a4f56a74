/*
 * Reads and writes Layout as a JSON object with two optional string keys, backgroundColor and
 * borderColor, both passing through one shared nullable String adapter from Moshi.
 */
package com.oblera.publishing.iris.model.page.header

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
@ExperimentalStdlibApi
class LayoutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Layout>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("backgroundColor", "borderColor")
    /**
     * One adapter serves both fields since they share a type; the name passed here labels lookup
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "backgroundColor",
        )

    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("Layout").append(')')
        }

    override fun fromJson(reader: JsonReader): Layout {
        var backgroundColor: String? = null
        var borderColor: String? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // Branch numbers follow the key order in options, so 0 is backgroundColor and 1 is
            // borderColor. A repeated key keeps its last value and an absent key leaves null, so
            // {"borderColor":"#fff"} gives Layout(null, "#fff").
            when (reader.selectName(options)) {
                0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                1 -> borderColor = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Layout(
            backgroundColor = backgroundColor,
            borderColor = borderColor,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Layout?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written every time; whether a null value appears as null or is dropped
        // with its name depends on the writer's serializeNulls setting.
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("borderColor")
        nullableStringAdapter.toJson(writer, value.borderColor)
        writer.endObject()
    }
}
