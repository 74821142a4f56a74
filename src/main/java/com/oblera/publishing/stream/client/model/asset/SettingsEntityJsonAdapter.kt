/*
 * Converts SettingsEntity to and from a flat JSON object of twelve optional flags, numbers and
 * strings. fromJson reads keys in any order into nullable locals and skips unknown keys, so a
 * partial or empty object still produces an entity. toJson writes all twelve keys in one fixed
 * order. Three shared adapters serve all fields by type: boolean, int and string.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SettingsEntity>() {
  /**
   * The position of each name is the number matched in fromJson, from isShowAds at 0 to
   * startIndexPoint at 11. Adding, removing or reordering names here means renumbering the when
   * branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isShowAds", "isShowEmbed",
      "ageLimit", "isTonoRegistered", "createdBy", "lastEditedBy", "source", "notes",
      "isShowInNewest", "isLoopGeneratorEnabled", "escenicId", "startIndexPoint")

  /**
   * The boxed Boolean type is used here, and below for Int, so that a JSON null can be read into
   * these fields.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowAds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ageLimit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdBy")

  /**
   * A capacity of 36 matches GeneratedJsonAdapter(SettingsEntity): 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SettingsEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): SettingsEntity {
    var isShowAds: Boolean? = null
    var isShowEmbed: Boolean? = null
    var ageLimit: Int? = null
    var isTonoRegistered: Boolean? = null
    var createdBy: String? = null
    var lastEditedBy: String? = null
    var source: Int? = null
    var notes: String? = null
    var isShowInNewest: Boolean? = null
    var isLoopGeneratorEnabled: Boolean? = null
    var escenicId: String? = null
    var startIndexPoint: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // None of these branches checks for null, so a JSON null simply leaves the field null. If
        // a key is repeated, the last value wins.
        0 -> isShowAds = nullableBooleanAdapter.fromJson(reader)
        1 -> isShowEmbed = nullableBooleanAdapter.fromJson(reader)
        2 -> ageLimit = nullableIntAdapter.fromJson(reader)
        3 -> isTonoRegistered = nullableBooleanAdapter.fromJson(reader)
        4 -> createdBy = nullableStringAdapter.fromJson(reader)
        5 -> lastEditedBy = nullableStringAdapter.fromJson(reader)
        6 -> source = nullableIntAdapter.fromJson(reader)
        7 -> notes = nullableStringAdapter.fromJson(reader)
        8 -> isShowInNewest = nullableBooleanAdapter.fromJson(reader)
        9 -> isLoopGeneratorEnabled = nullableBooleanAdapter.fromJson(reader)
        10 -> escenicId = nullableStringAdapter.fromJson(reader)
        11 -> startIndexPoint = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value, nested arrays or objects included, are consumed, so the
          // next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is nullable and has no required check. A key that never appeared becomes null,
    // and an input of {} yields an entity with all twelve fields null.
    return SettingsEntity(
        isShowAds = isShowAds,
        isShowEmbed = isShowEmbed,
        ageLimit = ageLimit,
        isTonoRegistered = isTonoRegistered,
        createdBy = createdBy,
        lastEditedBy = lastEditedBy,
        source = source,
        notes = notes,
        isShowInNewest = isShowInNewest,
        isLoopGeneratorEnabled = isLoopGeneratorEnabled,
        escenicId = escenicId,
        startIndexPoint = startIndexPoint
        )
  }

  override fun toJson(writer: JsonWriter, value: SettingsEntity?) {
    // Only a null top-level value is rejected here. Null fields inside a non-null entity go to the
    // writer as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list. Whether a null field keeps its key
    // in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("isShowAds")
    nullableBooleanAdapter.toJson(writer, value.isShowAds)
    writer.name("isShowEmbed")
    nullableBooleanAdapter.toJson(writer, value.isShowEmbed)
    writer.name("ageLimit")
    nullableIntAdapter.toJson(writer, value.ageLimit)
    writer.name("isTonoRegistered")
    nullableBooleanAdapter.toJson(writer, value.isTonoRegistered)
    writer.name("createdBy")
    nullableStringAdapter.toJson(writer, value.createdBy)
    writer.name("lastEditedBy")
    nullableStringAdapter.toJson(writer, value.lastEditedBy)
    writer.name("source")
    nullableIntAdapter.toJson(writer, value.source)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value.notes)
    writer.name("isShowInNewest")
    nullableBooleanAdapter.toJson(writer, value.isShowInNewest)
    writer.name("isLoopGeneratorEnabled")
    nullableBooleanAdapter.toJson(writer, value.isLoopGeneratorEnabled)
    writer.name("escenicId")
    nullableStringAdapter.toJson(writer, value.escenicId)
    writer.name("startIndexPoint")
    nullableIntAdapter.toJson(writer, value.startIndexPoint)
    writer.endObject()
  }
}
