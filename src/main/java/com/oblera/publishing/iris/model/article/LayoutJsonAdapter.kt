/*
 * Converts Layout to and from a JSON object with one nullable string member, "backgroundColor",
 * and skips any other names. Unlike the other adapters, it uses no mask or reflective constructor.
 * It calls the Layout constructor directly, so an absent member is passed in as null.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LayoutJsonAdapter(moshi: Moshi) : JsonAdapter<Layout>() {

  private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "backgroundColor")

  override fun toString(): String = "GeneratedJsonAdapter(Layout)"

  override fun fromJson(reader: JsonReader): Layout {
    var backgroundColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null and a missing member both leave backgroundColor null.
        0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Layout(
        backgroundColor = backgroundColor
    )
  }

  override fun toJson(writer: JsonWriter, value: Layout?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("backgroundColor")
    // A null backgroundColor is still written, as a JSON null under its name.
    nullableStringAdapter.toJson(writer, value.backgroundColor)
    writer.endObject()
  }
}
