/*
 * Supplies a read-only adapter for any value annotated with PageKeywordsMap. The adapter reads a
 * JSON object whose entries are single values or arrays and turns every entry into a list of
 * strings. Types without that annotation are left to Moshi's other adapters.
 */
package com.oblera.publishing.iris.deserialization

import com.oblera.publishing.iris.model.deserialization.PageKeywordsMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class PageKeywordsAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null lets Moshi try the next factory.
        if (annotations.isEmpty()) {
            return null
        }
        return if (annotations.any { it is PageKeywordsMap }) {
            PageKeywordsAdapter()
        } else {
            null
        }
    }

    private class PageKeywordsAdapter : JsonAdapter<Map<String, List<String>>>() {
        override fun fromJson(reader: JsonReader): Map<String, List<String>> =
            mutableMapOf<String, List<String>>().apply {
                reader.beginObject()
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    val value =
                        when (reader.peek()) {
                            JsonReader.Token.BEGIN_ARRAY -> {
                                // For example {"a": ["x", true], "b": false} becomes {"a": ["x",
                                // "true"], "b": ["false"]}; numbers come back in their string form
                                // from nextString.
                                buildList {
                                    reader.beginArray()
                                    while (reader.hasNext()) {
                                        when (reader.peek()) {
                                            JsonReader.Token.BOOLEAN ->
                                                add(reader.nextBoolean().toString())
                                            else -> add(reader.nextString())
                                        }
                                    }
                                    reader.endArray()
                                }
                            }
                            else -> {
                                // A scalar entry is wrapped in a one-element list, so callers
                                // always see lists.
                                listOf(
                                    when (reader.peek()) {
                                        JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
                                        else -> reader.nextString()
                                    }
                                )
                            }
                        }
                    // A repeated key replaces the earlier entry.
                    this[key] = value
                }
                reader.endObject()
            }

        /**
         * Writing is unsupported, and any attempt throws.
         */
        override fun toJson(writer: JsonWriter, value: Map<String, List<String>>?): Unit =
            throw IllegalStateException("Serialization to JSON is unsupported")
    }
}
