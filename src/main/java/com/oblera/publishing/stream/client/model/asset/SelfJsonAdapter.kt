/*
 * Converts Self to and from a JSON object with one required string key, "href". Other keys are
 * skipped, so {"href":"x","rel":"y"} yields a Self whose href is x.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelfJsonAdapter(moshi: Moshi) : JsonAdapter<Self>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("Self").append(')') }

  override fun fromJson(reader: JsonReader): Self {
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for href fails at once as an unexpected null rather than being stored.
        0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so an absent href is reported once the whole object has been
    // read.
    return Self(
        href = href ?: throw Util.missingProperty("href", "href", reader)
    )
  }

  /**
   * Writes exactly one name, href, followed by its string value.
   */
  override fun toJson(writer: JsonWriter, value_: Self?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.endObject()
  }
}
