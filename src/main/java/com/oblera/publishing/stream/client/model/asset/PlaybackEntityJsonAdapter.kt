/*
 * Converts PlaybackEntity to and from a JSON object with required integer keys "begin" and "end".
 * One int adapter from Moshi handles both keys. Values are collected into nullable locals while
 * keys are scanned, then checked when the object closes.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaybackEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("begin", "end")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "begin")

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("PlaybackEntity").append(')') }

  override fun fromJson(reader: JsonReader): PlaybackEntity {
    // Nullable locals let an absent key be told apart from a real value of 0.
    var begin: Int? = null
    var end: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails immediately, before the remaining keys are read.
        0 -> begin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("begin", "begin",
            reader)
        1 -> end = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"begin":5}, begin is 5 but end is still null, so construction fails with a
    // missing-property error naming end.
    return PlaybackEntity(
        begin = begin ?: throw Util.missingProperty("begin", "begin", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaybackEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("begin")
    intAdapter.toJson(writer, value_.begin)
    writer.name("end")
    intAdapter.toJson(writer, value_.end)
    writer.endObject()
  }
}
