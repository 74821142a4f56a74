/*
 * Converts VideoObject.Provider to and from a JSON object with a single required string "id",
 * ignoring any other keys when reading.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.VideoObject.Provider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoObject_ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<Provider>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VideoObject.Provider").append(')') }

  override fun fromJson(reader: JsonReader): Provider {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null id throws at once; a duplicate key keeps the last value read.
          id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No defaults mask is needed since the only property is required; a missing id throws before
    // the Provider is built.
    return Provider(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Provider?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing yields an object holding exactly the id key.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
