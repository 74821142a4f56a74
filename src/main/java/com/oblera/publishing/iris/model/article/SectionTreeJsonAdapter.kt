/*
 * Converts SectionTree objects to and from JSON objects that hold a single path string, using
 * Moshi. With one required field and no defaults, it calls the primary constructor directly, so no
 * mask or cached reflective constructor is needed.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SectionTreeJsonAdapter(moshi: Moshi) : JsonAdapter<SectionTree>() {
  private val options: JsonReader.Options = JsonReader.Options.of("path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")


  override fun toString(): kotlin.String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SectionTree").append(')')
    }

  override fun fromJson(reader: JsonReader): SectionTree? {
    var path: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here at once, and an absent key fails after the loop in the
        // constructor call, so both cases are rejected.
        0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are consumed together with their values, so extra fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SectionTree(
        path = path ?: throw Util.missingProperty("path", "path", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SectionTree?) {
    // Only non-null values are written; to write a nullable SectionTree, wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }
}
