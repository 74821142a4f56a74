/*
 * Converts Series to and from a JSON object with two integer keys, seasonNumber and episodeNumber,
 * and both are required. fromJson holds each value in a local while it walks the object and builds
 * Series only after endObject. So a JSON null fails as soon as it is read, while a missing key
 * fails only at the end.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Series>() {
  /**
   * The index of each name here picks the branch in fromJson: seasonNumber is 0 and episodeNumber
   * is 1. Reordering this list without the branches would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seasonNumber", "episodeNumber")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "seasonNumber")

  /**
   * A capacity of 28 is the exact length of GeneratedJsonAdapter(Series): 21 + 6 + 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Series").append(')')
  }

  override fun fromJson(reader: JsonReader): Series {
    var seasonNumber: Int? = null
    var episodeNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> seasonNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonNumber",
            "seasonNumber", reader)
        1 -> episodeNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeNumber", "episodeNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Series(
        seasonNumber = seasonNumber ?: throw Util.missingProperty("seasonNumber", "seasonNumber", reader),
        episodeNumber = episodeNumber ?: throw Util.missingProperty("episodeNumber", "episodeNumber", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: Series?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seasonNumber")
    intAdapter.toJson(writer, value.seasonNumber)
    writer.name("episodeNumber")
    intAdapter.toJson(writer, value.episodeNumber)
    writer.endObject()
  }
}
