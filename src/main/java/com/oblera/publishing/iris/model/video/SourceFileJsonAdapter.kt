/*
 * Converts SourceFile objects to and from JSON objects with width, height, bitrate and sourceFile
 * keys. Each key is matched through one prepared options table, and its value is read or written
 * with one of two shared value adapters. fromJson collects values into local nullable variables
 * while it walks the object. It builds the SourceFile only after endObject, so the checks for
 * missing keys run once the whole object has been read. toJson writes the four keys in a fixed
 * order.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SourceFileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SourceFile>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "bitrate",
      "sourceFile")

  /**
   * One Int adapter serves width, height and bitrate alike.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceFile")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SourceFile").append(')') }

  public override fun fromJson(reader: JsonReader): SourceFile {
    var width1: Int? = null
    var height1: Int? = null
    var bitrate1: Int? = null
    var sourceFile1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a repeated key just overwrites the
        // earlier value, so the last one wins.
        0 -> width1 = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("width", "width", reader)
        1 -> height1 = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("height", "height", reader)
        2 -> bitrate1 = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bitrate", "bitrate", reader)
        3 -> sourceFile1 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceFile", "sourceFile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null and fails here; for example, an object
    // with only width and height fails on bitrate.
    return SourceFile(
        width = width1 ?: throw Util.missingProperty("width", "width", reader),
        height = height1 ?: throw Util.missingProperty("height", "height", reader),
        bitrate = bitrate1 ?: throw Util.missingProperty("bitrate", "bitrate", reader),
        sourceFile = sourceFile1 ?: throw Util.missingProperty("sourceFile", "sourceFile", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SourceFile?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("bitrate")
    intAdapter.toJson(writer, value.bitrate)
    writer.name("sourceFile")
    stringAdapter.toJson(writer, value.sourceFile)
    writer.endObject()
  }
}
