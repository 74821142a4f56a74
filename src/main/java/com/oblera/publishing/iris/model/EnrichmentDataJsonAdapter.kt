/*
 * Converts EnrichmentData to and from a JSON object with four optional strings, a nested embed
 * object and a customProperties value. The nested values go to adapters that the Moshi instance
 * supplies for EmbedData and CustomProperties, and those adapters decide their JSON shape.
 * fromJson accepts missing, null and unknown fields. toJson always writes the six names in the
 * order of the options list.
 */
package com.oblera.publishing.iris.model

import com.oblera.publishing.iris.model.article.CustomProperties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EnrichmentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EnrichmentData>() {
  /**
   * This order sets the index selectName returns for each name and must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "source", "canonicalUrl",
      "image", "embed", "customProperties")

  /**
   * The same nullable string adapter is shared by type, source, canonicalUrl and image.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * It is obtained once per adapter instance and reused for every nested embed object.
   */
  private val nullableEmbedDataAdapter: JsonAdapter<EmbedData?> =
      moshi.adapter(EmbedData::class.java, emptySet(), "embed")

  private val nullableCustomPropertiesAdapter: JsonAdapter<CustomProperties?> =
      moshi.adapter(CustomProperties::class.java, emptySet(), "customProperties")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("EnrichmentData").append(')') }

  public override fun fromJson(reader: JsonReader): EnrichmentData {
    var type: String? = null
    var source: String? = null
    var canonicalUrl: String? = null
    var image: String? = null
    var embed: EmbedData? = null
    var customProperties: CustomProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> source = nullableStringAdapter.fromJson(reader)
        2 -> canonicalUrl = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableStringAdapter.fromJson(reader)
        // The nested adapter reads the whole embed object before the loop moves to the next name.
        4 -> embed = nullableEmbedDataAdapter.fromJson(reader)
        5 -> customProperties = nullableCustomPropertiesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is required, so an empty object {} gives an EnrichmentData with all six fields null.
    return EnrichmentData(
        type = type,
        source = source,
        canonicalUrl = canonicalUrl,
        image = image,
        embed = embed,
        customProperties = customProperties
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: EnrichmentData?) {
    // Null input is rejected rather than written as JSON null; use the nullSafe wrapper for that.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.name("canonicalUrl")
    nullableStringAdapter.toJson(writer, value.canonicalUrl)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("embed")
    nullableEmbedDataAdapter.toJson(writer, value.embed)
    writer.name("customProperties")
    nullableCustomPropertiesAdapter.toJson(writer, value.customProperties)
    writer.endObject()
  }
}
