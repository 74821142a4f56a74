/*
 * Reads and writes EmbedData, whose five fields are all optional: html and iframeUrl are strings,
 * width and height are integers, and aspectRatio is a float. fromJson keeps the last value seen
 * for each known name and skips unknown names. It builds the object without checking for required
 * fields, so {} gives an EmbedData with every field null. toJson always writes all five names.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EmbedDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmbedData>() {
  /**
   * Indexes 0 to 4 in this list match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("html", "iframeUrl", "width",
      "height", "aspectRatio")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "html")

  /**
   * The boxed Integer class is requested so that a JSON null maps to a null Int instead of failing
   * the way a primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  /**
   * aspectRatio is read as a Float, so 16/9 comes back as 1.7777778 after a round trip.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "aspectRatio")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EmbedData").append(')') }

  public override fun fromJson(reader: JsonReader): EmbedData {
    var html: String? = null
    var iframeUrl: String? = null
    var width: Int? = null
    var height: Int? = null
    var aspectRatio: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> html = nullableStringAdapter.fromJson(reader)
        1 -> iframeUrl = nullableStringAdapter.fromJson(reader)
        2 -> width = nullableIntAdapter.fromJson(reader)
        3 -> height = nullableIntAdapter.fromJson(reader)
        4 -> aspectRatio = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an absent name and an explicit null both arrive here as null.
    return EmbedData(
        html = html,
        iframeUrl = iframeUrl,
        width = width,
        height = height,
        aspectRatio = aspectRatio
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: EmbedData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("html")
    nullableStringAdapter.toJson(writer, value.html)
    writer.name("iframeUrl")
    nullableStringAdapter.toJson(writer, value.iframeUrl)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value.height)
    writer.name("aspectRatio")
    nullableFloatAdapter.toJson(writer, value.aspectRatio)
    writer.endObject()
  }
}
