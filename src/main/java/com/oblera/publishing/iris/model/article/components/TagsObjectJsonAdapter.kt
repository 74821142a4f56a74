/*
 * Maps a TagsObject to an empty JSON object. fromJson accepts any object and skips every member
 * because the options list is empty, then returns a new TagsObject with no arguments. toJson
 * always writes {}.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TagsObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagsObject>() {
    /**
     * With no names in the list, selectName returns -1 for every key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * 32 is the exact length of GeneratedJsonAdapter(TagsObject).
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TagsObject").append(')')
    }

    public override fun fromJson(reader: JsonReader): TagsObject {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
        }
        reader.endObject()
        return TagsObject()
    }

    public override fun toJson(writer: JsonWriter, value: TagsObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
