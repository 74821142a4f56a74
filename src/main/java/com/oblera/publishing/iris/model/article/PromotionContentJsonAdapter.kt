/*
 * Converts between a JSON object and PromotionContent with Moshi. All three fields are optional: a
 * missing key or an explicit JSON null leaves the value null, and no missing-property check
 * follows the loop. Title and description share one nullable Text adapter, while imageAsset has
 * its own. toJson writes the names in a fixed order and rejects a null PromotionContent.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.ImageAsset
import com.oblera.publishing.iris.model.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PromotionContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromotionContent>() {
  /**
   * Indices 0, 1 and 2 map to the when branches for title, description and imageAsset.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "imageAsset")
  private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter<Text?>(Text::class.java,
      emptySet(), "title")

  private val nullableImageAssetAdapter: JsonAdapter<ImageAsset?> =
      moshi.adapter<ImageAsset?>(ImageAsset::class.java, emptySet(), "imageAsset")

  public override fun fromJson(reader: JsonReader): PromotionContent {
    var title: Text? = null
    var description: Text? = null
    var imageAsset: ImageAsset? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a later JSON null clears a value set
        // before it.
        0 -> title = nullableTextAdapter.fromJson(reader)
        1 -> description = nullableTextAdapter.fromJson(reader)
        2 -> imageAsset = nullableImageAssetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromotionContent(
        title = title,
        description = description,
        imageAsset = imageAsset
    )
  }

  public override fun toJson(writer: JsonWriter, value: PromotionContent?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableTextAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableTextAdapter.toJson(writer, value.description)
    writer.name("imageAsset")
    nullableImageAssetAdapter.toJson(writer, value.imageAsset)
    writer.endObject()
  }

  /**
   * The capacity of 38 is 21 for "GeneratedJsonAdapter(", 16 for "PromotionContent" and 1 for ")".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PromotionContent").append(')')
    }
}
