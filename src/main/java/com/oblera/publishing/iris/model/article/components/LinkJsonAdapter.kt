/*
 * Converts Link to and from JSON with one string adapter shared by both fields. fromJson reads
 * type and uri in any order and skips other keys. Both fields must be present and non-null. toJson
 * writes them in a fixed order.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkJsonAdapter(moshi: Moshi): JsonAdapter<Link>() {
    private val options = JsonReader.Options.of("type", "uri")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(Link)"
    override fun fromJson(reader: JsonReader): Link {
        var type: String? = null
        var uri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull here, before the missing check runs; a
                // repeated key keeps the last value.
                0 -> type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                1 -> uri = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uri", "uri", reader)
            }
        }
        reader.endObject()
        // An absent key leaves its local null, so missingProperty names the first absent field,
        // checking type before uri.
        return Link(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                uri = uri ?: throw Util.missingProperty("uri", "uri", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Link?) {
        // Null values are handled by wrapping this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.endObject()
    }
}
