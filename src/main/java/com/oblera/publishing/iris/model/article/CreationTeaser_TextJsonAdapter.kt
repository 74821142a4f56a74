/*
 * Maps CreationTeaser.Text to and from a JSON object with one required string member, value, read
 * and written through a String adapter from Moshi; other names are ignored on read.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreationTeaser_TextJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreationTeaser.Text>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * The capacity of 41 is 21 for the prefix, plus 19 for the type name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CreationTeaser.Text").append(')') }

  public override fun fromJson(reader: JsonReader): CreationTeaser.Text {
    // Error messages report value_ as the property name and value as the JSON key.
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An object like {"value": null} fails here, while {} fails only after endObject, at the
        // missing-property check.
        0 -> value_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreationTeaser.Text(
        value = value_ ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreationTeaser.Text?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    this.stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
