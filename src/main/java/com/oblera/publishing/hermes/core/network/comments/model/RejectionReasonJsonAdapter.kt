/*
 * Maps the rejection payload to RejectionReason and back, using a single required string field.
 * fromJson skips unknown keys and rejects a JSON null for reason as soon as it is read. It rejects
 * an object with no reason key once the object has been closed. toJson writes the reason and
 * throws on a null value.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RejectionReasonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RejectionReason>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "reason")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RejectionReason").append(')')
    }

    override fun fromJson(reader: JsonReader): RejectionReason {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If reason appears more than once, the last value read is kept.
                0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                    "reason", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws a missing-property error naming reason and the reader path if the key never
        // appeared in the object.
        return RejectionReason(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RejectionReason?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}
