/*
 * Moshi adapter that reads and writes an AssetLead as a JSON object with one "id" field. fromJson
 * walks the object's names, decodes "id" through a Long adapter taken from the Moshi instance,
 * skips every other name and then builds the AssetLead; toJson writes the same single field back.
 */
package com.oblera.publishing.stream.client.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetLeadJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AssetLead>() {
    /**
     * selectName returns 0 for "id" and -1 for any other name, which is what the when branches in
     * fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): AssetLead {
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws here instead of being stored; if "id" appears twice,
                // the last value wins.
                0 -> id = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without an "id" field throws here, so an empty object {} never produces an
        // AssetLead.
        return AssetLead(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toString(): String = StringBuilder(31)
            .append("GeneratedJsonAdapter(").append("AssetLead").append(')')
            .toString()

    override fun toJson(writer: JsonWriter, value_: AssetLead?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
