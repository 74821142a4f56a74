/*
 * Converts Links to and from a JSON object whose only key, "self", is required. That value is
 * delegated to Moshi's adapter for Self. Unknown keys are skipped, and a repeated "self" keeps the
 * last value.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val selfAdapter: JsonAdapter<Self> = moshi.adapter(Self::class.java, emptySet(), "self")

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Links").append(')') }

  override fun fromJson(reader: JsonReader): Links {
    var self: Self? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with an unexpected-null error, which is distinct from an
        // absent key.
        0 -> self = selfAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "self", as in an empty object {}, fails with a missing-property error after the
    // whole object is consumed.
    return Links(
        self = self ?: throw Util.missingProperty("self", "self", reader)
    )
  }

  /**
   * A null Links is rejected outright; only a non-null value produces the one-key object.
   */
  override fun toJson(writer: JsonWriter, value_: Links?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    selfAdapter.toJson(writer, value_.self)
    writer.endObject()
  }
}
