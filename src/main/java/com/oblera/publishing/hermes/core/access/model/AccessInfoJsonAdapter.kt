/*
 * Reads and writes AccessInfo as a JSON object with the fields entitled and allowedFeatures,
 * handing each value to an adapter taken from the Moshi instance. fromJson matches field names by
 * index against a fixed options table, skips unknown fields, and throws if either field is null or
 * absent. toJson rejects a null value.
 */
package com.oblera.publishing.hermes.core.access.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccessInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AccessInfo>() {
  /**
   * The index order here must match the when branches in fromJson, where 0 is entitled and 1 is
   * allowedFeatures.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entitled", "allowedFeatures")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "entitled")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "allowedFeatures")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("AccessInfo").append(')') }

  override fun fromJson(reader: JsonReader): AccessInfo {
    // These locals start as null so a missing field can be told apart from one that was read. For
    // example, {"entitled":true} leaves allowedFeatures null, and that fails below.
    var entitled: Boolean? = null
    var allowedFeatures: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> entitled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entitled", "entitled", reader)
        1 -> allowedFeatures = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("allowedFeatures", "allowedFeatures",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field throws only here, after the whole object has been consumed.
    return AccessInfo(
        entitled = entitled ?: throw Util.missingProperty("entitled", "entitled",
            reader),
        allowedFeatures = allowedFeatures ?: throw Util.missingProperty("allowedFeatures",
            "allowedFeatures", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AccessInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitled")
    booleanAdapter.toJson(writer, value.entitled)
    writer.name("allowedFeatures")
    listOfStringAdapter.toJson(writer, value.allowedFeatures)
    writer.endObject()
  }
}
