package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BreakpointObjectJsonAdapter(moshi: Moshi) : JsonAdapter<BreakpointObject>() {
 /**
  * No names are listed, so every key is skipped and the object's content is dropped.
  */
 private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BreakpointObject").append(')')
  }

  public override
      fun fromJson(reader: JsonReader): BreakpointObject {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BreakpointObject()
  }

  public override fun toJson(writer: JsonWriter, value: BreakpointObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // This always writes an empty object, whatever the instance holds.
    writer.endObject()
  }
}
