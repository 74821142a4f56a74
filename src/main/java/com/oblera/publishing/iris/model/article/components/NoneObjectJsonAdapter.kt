/*
 * Reads and writes NoneObject, which carries no JSON fields: any keys in the input object are
 * skipped, and the output is always an empty object.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
class NoneObjectJsonAdapter(moshi: Moshi) : JsonAdapter<NoneObject>() {

  /**
   * With empty options, selectName returns -1 for every name, so every key takes the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): kotlin.String {
    // 32 is the exact length: 21 + 10 + 1.
    return StringBuilder(32).apply { append("GeneratedJsonAdapter(").append("NoneObject").append(')') }.toString()
  }

  override fun fromJson(reader: JsonReader): NoneObject {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    return NoneObject()
  }

  override fun toJson(writer: JsonWriter, value: NoneObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.endObject()
  }
}
