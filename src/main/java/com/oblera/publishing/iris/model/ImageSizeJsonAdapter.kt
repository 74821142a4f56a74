/*
 * Converts an ImageSize to and from a JSON object with two integer members, width and height.
 * fromJson reads the object once and holds each value in a nullable local until both have been
 * seen. The same Int adapter serves both fields. toJson always writes both members, in a fixed
 * order.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ImageSizeJsonAdapter(moshi: Moshi) : `JsonAdapter`<ImageSize>() {
  private val options: `JsonReader`.`Options` = JsonReader.Options.of("width", "height")

  private val intAdapter: `JsonAdapter`<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "width")

  public override fun toString(): String {
    // Capacity 31 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 9
    // for "ImageSize" and 1 for the closing parenthesis.
    val sb = StringBuilder(31)
    sb.append("GeneratedJsonAdapter(").append("ImageSize").append(')')
    return sb.toString()
  }

  public override fun fromJson(reader: `JsonReader`): ImageSize {
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options (0 for width, 1 for height) or -1 for any other
      // name. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val fromJson = intAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("width", "width", reader)
          } else {
            width = fromJson
          }
        }
        1 -> {
          val fromJson = intAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("height", "height", reader)
          } else {
            height = fromJson
          }
        }
      }
    }
    reader.endObject()
    // Both members are required. A missing one is reported only here, after the whole object has
    // been consumed.
    if (width == null) {
      throw Util.missingProperty("width", "width", reader)
    }
    if (height == null) {
      throw Util.missingProperty("height", "height", reader)
    }
    return ImageSize(width, height)
  }

  public override fun toJson(writer: `JsonWriter`, value: ImageSize?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
