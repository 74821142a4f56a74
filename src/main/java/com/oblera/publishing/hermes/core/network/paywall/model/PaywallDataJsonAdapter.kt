/*
 * Maps PaywallData to and from a JSON object keyed poster, handing the nested value to the Poster
 * adapter that the Moshi instance supplies. Unknown keys are skipped, and reading fails if poster
 * is null or absent.
 */
package com.oblera.publishing.hermes.core.network.paywall.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaywallDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaywallData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("poster")

    private val posterAdapter: JsonAdapter<Poster> =
        moshi.adapter(Poster::class.java, emptySet(), "poster")

    /**
     * Capacity 33: a 21-character prefix, the 11-character name and the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PaywallData").append(')')
    }

    override fun fromJson(reader: JsonReader): PaywallData {
        var poster: Poster? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> poster =
                    posterAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("poster", "poster", reader)

                -1 -> {
                    // skipName and skipValue discard an unrecognised key together with its whole
                    // value, nested objects included, so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaywallData(
            poster = poster ?: throw Util.missingProperty("poster", "poster", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PaywallData?,
    ) {
        // Null input throws; callers that need null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("poster")
        posterAdapter.toJson(writer, value.poster)
        writer.endObject()
    }
}
