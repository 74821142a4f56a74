/*
 * Reads and writes PaywallObject with no fields: an input object with any keys parses to a new
 * PaywallObject, and the output is always an empty object.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
class PaywallObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PaywallObject>() {

  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): kotlin.String {
    // 35 is the exact length: 21 + 13 + 1.
    return StringBuilder(35).apply { append("GeneratedJsonAdapter(").append("PaywallObject").append(')') }.toString()
  }

  override fun fromJson(reader: JsonReader): PaywallObject {
    // The input must still be a JSON object, because beginObject throws on any other token.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    return PaywallObject()
  }

  /**
   * The value's contents are never read; only its nullness matters.
   */
  override fun toJson(writer: JsonWriter, value: PaywallObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.endObject()
  }
}
