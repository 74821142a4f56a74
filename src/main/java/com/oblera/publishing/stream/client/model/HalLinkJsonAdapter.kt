/*
 * Reads and writes a HalLink with Moshi as a JSON object with one name, href. fromJson leaves href
 * null when it is absent or null and skips every other name. toJson writes the href name back.
 */
package com.oblera.publishing.stream.client.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HalLinkJsonAdapter(moshi: Moshi) : JsonAdapter<HalLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "href")

  /**
   * The capacity 29 is the length of the text built here.
   */
  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("HalLink").append(')') }

  override fun fromJson(reader: JsonReader): HalLink {
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the only name in options; selectName gives -1 for any other name, and that
        // name and its value are skipped.
        0 -> href = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HalLink(
        href = href
    )
  }

  override fun toJson(writer: JsonWriter, value_: HalLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.endObject()
  }
}
