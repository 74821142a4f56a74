/*
 * Converts StreamUrls to and from a JSON object with hls required, and with hds, mp4 and a
 * pseudostreaming string list optional. fromJson rejects a null or absent hls but lets the other
 * three fall back to null, and it skips any unknown keys. toJson writes all four keys in a fixed
 * order.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StreamUrlsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamUrls>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hls", "hds", "mp4",
      "pseudostreaming")

  /**
   * Both this adapter and nullableStringAdapter come from the same String lookup. The non-null
   * rule for hls is enforced by the elvis checks in fromJson, not by the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hls")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hds")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pseudostreaming")

  /**
   * A capacity of 32 equals the length of GeneratedJsonAdapter(StreamUrls): 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StreamUrls").append(')')
  }

  override fun fromJson(reader: JsonReader): StreamUrls {
    var hls: String? = null
    var hds: String? = null
    var mp4: String? = null
    var pseudostreaming: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "hls": null throws here. Omitting hls throws only after the object ends.
        0 -> hls = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hls", "hls", reader)
        1 -> hds = nullableStringAdapter.fromJson(reader)
        2 -> mp4 = nullableStringAdapter.fromJson(reader)
        // A JSON null and an empty array stay distinct: the first gives null and the second gives
        // an empty list.
        3 -> pseudostreaming = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StreamUrls(
        hls = hls ?: throw Util.missingProperty("hls", "hls", reader),
        hds = hds,
        mp4 = mp4,
        pseudostreaming = pseudostreaming
        )
  }

  override fun toJson(writer: JsonWriter, value: StreamUrls?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hls")
    // hls is non-null in a value built by fromJson, so this key always carries a string in that
    // case. The other three may go to the writer as nulls.
    stringAdapter.toJson(writer, value.hls)
    writer.name("hds")
    nullableStringAdapter.toJson(writer, value.hds)
    writer.name("mp4")
    nullableStringAdapter.toJson(writer, value.mp4)
    writer.name("pseudostreaming")
    nullableListOfStringAdapter.toJson(writer, value.pseudostreaming)
    writer.endObject()
  }
}
