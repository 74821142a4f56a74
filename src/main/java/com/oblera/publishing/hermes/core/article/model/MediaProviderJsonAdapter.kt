/*
 * Converts MediaProvider to and from a JSON object with one "id" field, handing the value to a
 * nullable String adapter taken from the supplied Moshi instance. Reading walks every name in the
 * object and skips any it does not recognise.
 */
package com.oblera.publishing.hermes.core.article.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaProviderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaProvider>() {

    /**
     * When the current name matches "id", selectName returns index 0, and it returns -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MediaProvider").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaProvider {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated id key overwrites the earlier value, so the last one wins. A missing id
            // leaves the field null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MediaProvider(
            id = id,
        )
    }

    override fun toJson(writer: JsonWriter, value: MediaProvider?) {
        if (value == null) {
            // A null top-level value is refused here, so callers that need to write null must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
