/*
 * Reads and writes CreationTeaser.Image as a JSON object whose only known key, "imageAsset", is
 * passed to the Moshi adapter for CreationTeaser.ImageAsset.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreationTeaser_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<CreationTeaser.Image>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageAsset")

  private val nullableImageAssetAdapter: JsonAdapter<CreationTeaser.ImageAsset?> =
      moshi.adapter(CreationTeaser.ImageAsset::class.java, emptySet(), "imageAsset")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreationTeaser.Image"})"

  override fun fromJson(reader: JsonReader): CreationTeaser.Image {
    var imageAsset: CreationTeaser.ImageAsset? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or missing imageAsset is allowed, so {} or an object with only unknown keys
        // yields Image(imageAsset = null).
        0 -> {
          // imageAsset (CreationTeaser.ImageAsset)
          imageAsset = nullableImageAssetAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreationTeaser.Image(
        imageAsset = imageAsset
    )
  }

  override fun toJson(writer: JsonWriter, value: CreationTeaser.Image?) {
    // Null input is refused; wrapping this adapter with nullSafe() makes it write JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageAsset")
    nullableImageAssetAdapter.toJson(writer, value.imageAsset)
    writer.endObject()
  }
}
