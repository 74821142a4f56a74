/*
 * Maps CreationTeaser.Size to and from a JSON object with integer members width and height, both
 * read through one Int adapter from Moshi. Reading fills nullable locals in any key order and
 * builds the Size after the closing brace, while writing emits width then height.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreationTeaser_SizeJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreationTeaser.Size>() {
  /**
   * selectName yields 0 for width, 1 for height and -1 for any other name, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "width")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CreationTeaser.Size").append(')') }

  public override fun fromJson(reader: JsonReader): CreationTeaser.Size {
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null throws here, while a repeated key just overwrites, so its last value wins.
        0 -> width = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        1 -> height = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
            "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen is reported only here, after the whole object has been read.
    return CreationTeaser.Size(
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreationTeaser.Size?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    this.intAdapter.toJson(writer, value.width)
    writer.name("height")
    this.intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
