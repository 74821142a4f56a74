/*
 * Converts Playlist objects to and from JSON objects with the keys header, name, labels and
 * resolved, handing each value to an adapter obtained from the given Moshi instance. fromJson
 * accepts the keys in any order and gathers them into nullable locals, then builds the Playlist
 * once the object closes. name, labels and resolved are required, while header may be null or
 * absent. toJson writes all four keys in a fixed order.
 */
package com.oblera.publishing.stream.client.model.playlist

import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {

  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson
   * depend on those positions, so reordering these strings would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "name", "labels", "resolved")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "header")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "labels")
  private val listOfAssetEntityAdapter: JsonAdapter<List<AssetEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, AssetEntity::class.java), emptySet(), "resolved")

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Playlist").append(')')
  }

  override fun fromJson(reader: JsonReader): Playlist {
    var header: String? = null
    var name: String? = null
    var labels: List<String>? = null
    var resolved: List<AssetEntity>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          header = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit JSON null for name fails here at once, while an absent name key fails only
          // after the whole object has been read.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          labels = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels", "labels", reader)
        }
        3 -> {
          resolved = listOfAssetEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resolved", "resolved", reader)
        }
        -1 -> {
          // An unknown key is consumed together with its value so that the loop stays positioned
          // at the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value because each branch simply reassigns. Required
    // keys that never appeared throw here, after endObject, while header passes through as null.
    return Playlist(header, name ?: throw Util.missingProperty("name", "name", reader), labels ?: throw Util.missingProperty("labels", "labels", reader), resolved ?: throw Util.missingProperty("resolved", "resolved", reader))
  }

  override fun toJson(writer: JsonWriter, value_: Playlist?): Unit = kotlin.run {
    // A null Playlist is rejected rather than written, so callers that may pass null must wrap
    // this adapter with nullSafe.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("header")
    nullableStringAdapter.toJson(writer, value_.header)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("labels")
    listOfStringAdapter.toJson(writer, value_.labels)
    writer.name("resolved")
    listOfAssetEntityAdapter.toJson(writer, value_.resolved)
    writer.endObject()
  }
}
