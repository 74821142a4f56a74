/*
 * Reads and writes Images as a JSON object of four optional strings. Each known key is read with
 * one shared nullable string adapter. Other keys are skipped, and a later duplicate key overwrites
 * an earlier one. toJson writes all four names in a fixed order.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {
  private val options: JsonReader.Options = JsonReader.Options.of("main", "front", "featured",
      "snapshots")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "main")

  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Images").append(')') }

  override fun fromJson(reader: JsonReader): Images {
    var main: String? = null
    var front: String? = null
    var featured: String? = null
    var snapshots: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit JSON null both leave the property null; no default values
        // are consulted.
        0 -> main = nullableStringAdapter.fromJson(reader)
        1 -> front = nullableStringAdapter.fromJson(reader)
        2 -> featured = nullableStringAdapter.fromJson(reader)
        3 -> snapshots = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments pass each collected value straight through, so an empty object {} yields
    // Images with all four properties null.
    return Images(
        main = main,
        front = front,
        featured = featured,
        snapshots = snapshots
    )
  }

  /**
   * Null properties go out as JSON null or are dropped, depending on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: Images?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("main")
    nullableStringAdapter.toJson(writer, value_.main)
    writer.name("front")
    nullableStringAdapter.toJson(writer, value_.front)
    writer.name("featured")
    nullableStringAdapter.toJson(writer, value_.featured)
    writer.name("snapshots")
    nullableStringAdapter.toJson(writer, value_.snapshots)
    writer.endObject()
  }
}
