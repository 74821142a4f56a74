/*
 * Moshi adapter mapping CommentCount to and from a JSON object with a "contentUri" string and an
 * integer "count"; reading matches names by index, skips unknown keys, and throws if either field
 * is null or missing, while writing emits both in that order.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [CommentCount].
 */
class CommentCountJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentUri", "count")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentUri")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  /**
   * Capacity 34 equals the length of "GeneratedJsonAdapter(CommentCount)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CommentCount").append(')')
  }

  override fun fromJson(reader: JsonReader): CommentCount {
    var contentUri: String? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order: 0 is contentUri, 1 is count, -1 any other name.
      when (reader.selectName(options)) {
        0 -> contentUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUri",
            "contentUri", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are checked after endObject, so a missing field is reported only once the object
    // is fully consumed.
    return CommentCount(
        contentUri = contentUri ?: throw Util.missingProperty("contentUri", "contentUri", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommentCount?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentUri")
    stringAdapter.toJson(writer, value.contentUri)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
