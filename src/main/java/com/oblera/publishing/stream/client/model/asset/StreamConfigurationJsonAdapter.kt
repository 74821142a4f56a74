/*
 * Converts StreamConfiguration to and from a JSON object whose single required key, properties,
 * holds an array of strings. fromJson fails if properties is null or absent and skips any other
 * key. toJson writes the set back as an array under the same key.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StreamConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("properties")

  /**
   * The set adapter reads a JSON array into a Set<String>, so duplicates collapse. For example,
   * ["a","a","b"] gives a set of two elements.
   */
  private val setOfStringAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(MutableSet::class.java, String::class.java),
      emptySet(), "properties")

  /**
   * A capacity of 41 fits GeneratedJsonAdapter(StreamConfiguration): 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StreamConfiguration").append(')')
  }

  override fun fromJson(reader: JsonReader): StreamConfiguration {
    var properties: Set<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Here "properties": null fails at once, while leaving the key out fails later at the
        // missingProperty check.
        0 -> properties = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
            "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StreamConfiguration(
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: StreamConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    setOfStringAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
