/*
 * Reads and writes Paywall as a JSON object with one key, data, delegating the nested object to
 * the PaywallData adapter, which in turn delegates poster. A missing or null data or poster
 * therefore fails the whole parse.
 */
package com.oblera.publishing.hermes.core.network.paywall.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaywallJsonAdapter(moshi: Moshi) : JsonAdapter<Paywall>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val paywallDataAdapter: JsonAdapter<PaywallData> =
        moshi.adapter(PaywallData::class.java, emptySet(), "data")

    /**
     * Capacity 29: a 21-character prefix, the 7-character name and the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Paywall").append(')')
    }

    override fun fromJson(reader: JsonReader): Paywall {
        var data: PaywallData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only data is matched; a second data key replaces the first.
            when (reader.selectName(options)) {
                0 -> data =
                    paywallDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data", "data", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must run before the object is built, so the reader sits past this object for
        // the caller.
        reader.endObject()
        return Paywall(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Paywall?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        paywallDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
