/*
 * Reads and writes CreationTeaser.LeadText as a JSON object holding one required string under
 * "value".
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreationTeaser_LeadTextJsonAdapter(moshi: Moshi) : JsonAdapter<CreationTeaser.LeadText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreationTeaser.LeadText"})"

  override fun fromJson(reader: JsonReader): CreationTeaser.LeadText {
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // value (String)
          value = stringAdapter.fromJson(reader)
          if (value == null) {
            // Error messages name the property "value_" and the JSON key "value". An explicit null
            // fails here, while a missing key fails below when the object is built.
            throw Util.unexpectedNull("value_", "value", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Because unknown keys are skipped, an object like {"value":"a","x":1} still reads as
          // LeadText("a").
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreationTeaser.LeadText(
        value = value ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  /**
   * Here value is the LeadText being written, so value.value is its string.
   */
  override fun toJson(writer: JsonWriter, value: CreationTeaser.LeadText?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
