/*
 * Maps CreationTeaser.Url to and from a JSON object with a string url and integer width and
 * height, using String and Int adapters from Moshi. Reading accepts keys in any order, skips
 * others and requires all three present and non-null, while writing emits url, width, height.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreationTeaser_UrlJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreationTeaser.Url>() {
  /**
   * Indexes 0, 1 and 2 map to url, width and height, and the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * One Int adapter serves both width and height.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  /**
   * 40 is the exact length: 21 prefix characters, 18 for the type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CreationTeaser.Url").append(')') }

  public override fun fromJson(reader: JsonReader): CreationTeaser.Url {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> width = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        2 -> height = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
            "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The three checks run in argument order, so an object missing both url and width reports url.
    return CreationTeaser.Url(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreationTeaser.Url?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    this.stringAdapter.toJson(writer, value.url)
    writer.name("width")
    this.intAdapter.toJson(writer, value.width)
    writer.name("height")
    this.intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
