/*
 * Converts StreamUrls objects to and from JSON objects with an hls URL, which must be present and
 * non-null, and optional hds and mp4 URLs. Two String adapters split this work. The non-null one
 * rejects an explicit null for hls, while the nullable one accepts null for the other two. Unknown
 * keys are skipped, and the object is built after endObject.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamUrlsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamUrls>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hls", "hds", "mp4")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hls")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "hds")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StreamUrls").append(')') }

  public override fun fromJson(reader: JsonReader): StreamUrls {
    var hls1: String? = null
    var hds1: String? = null
    var mp41: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hls1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hls", "hls",
            reader)
        // An explicit null and an absent key both leave hds or mp4 as null, so the two cases
        // cannot be told apart after parsing.
        1 -> hds1 = nullableStringAdapter.fromJson(reader)
        2 -> mp41 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StreamUrls(
        hls = hls1 ?: throw Util.missingProperty("hls", "hls", reader),
        hds = hds1,
        mp4 = mp41
    )
  }

  public override fun toJson(writer: JsonWriter, value: StreamUrls?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hls")
    stringAdapter.toJson(writer, value.hls)
    // The name is written even when the value is null; whether it reaches the output depends on
    // the writer's serializeNulls setting.
    writer.name("hds")
    nullableStringAdapter.toJson(writer, value.hds)
    writer.name("mp4")
    nullableStringAdapter.toJson(writer, value.mp4)
    writer.endObject()
  }
}
