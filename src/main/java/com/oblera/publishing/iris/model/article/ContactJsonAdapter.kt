/*
 * Converts Contact to and from a JSON object with two required string properties, type and value,
 * and one String adapter serves both. Parsing collects them into locals and builds Contact
 * directly, failing if either is null or absent.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactJsonAdapter(moshi: Moshi) : JsonAdapter<Contact>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Contact {
        var type: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    // The error names the property value_ and the JSON key value.
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which raises Moshi's missingProperty
        // error only after the whole object has been read.
        return Contact(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Contact?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 is 21 characters of the prefix plus 7 for Contact plus 1 for the
        // parenthesis.
        return StringBuilder(29)
            .append("GeneratedJsonAdapter(")
            .append("Contact")
            .append(')')
            .toString()
    }
}
