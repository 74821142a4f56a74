/*
 * Maps CreationTeaser.Title to and from a JSON object whose only required member is the string
 * value, using a String adapter from Moshi; any other names are skipped when reading.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreationTeaser_TitleJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreationTeaser.Title>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * 42 matches the final length: 21 prefix characters, 20 for the type name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreationTeaser.Title").append(')') }

  public override fun fromJson(reader: JsonReader): CreationTeaser.Title {
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> value_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned, so
          // {"value":"a","x":[1,2]} still yields a Title with value a.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object had no value key, value_ is still null and missingProperty throws.
    return CreationTeaser.Title(
        value = value_ ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreationTeaser.Title?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    this.stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
