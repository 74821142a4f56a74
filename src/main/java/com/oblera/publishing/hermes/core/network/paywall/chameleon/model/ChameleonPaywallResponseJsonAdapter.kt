/*
 * Reads and writes ChameleonPaywallResponse as a JSON object with one key, html. fromJson fills a
 * nullable local while scanning keys, then builds the response once the object closes; toJson
 * writes that same single key.
 */
package com.oblera.publishing.hermes.core.network.paywall.chameleon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChameleonPaywallResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChameleonPaywallResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("html")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "html")

    /**
     * Capacity 46 is the exact length: a 21-character prefix, the 24-character type name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ChameleonPaywallResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChameleonPaywallResponse {
        var html: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for html and -1 for any other key; a repeated html key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> html =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("html", "html", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent html throws here, after the whole object is consumed; an explicit null has
        // already thrown inside the loop.
        return ChameleonPaywallResponse(
            html = html ?: throw Util.missingProperty("html", "html", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChameleonPaywallResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        stringAdapter.toJson(writer, value.html)
        writer.endObject()
    }
}
