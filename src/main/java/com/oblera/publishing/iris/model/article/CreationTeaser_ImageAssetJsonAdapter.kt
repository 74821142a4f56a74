/*
 * Maps CreationTeaser.ImageAsset to and from a JSON object with "id", "size" and "urls", passing
 * each value to an adapter from the Moshi instance. Only id is required: a null or missing id
 * throws, while size and urls fall back to null. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreationTeaser_ImageAssetJsonAdapter(moshi: Moshi) : JsonAdapter<CreationTeaser.ImageAsset>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "size", "urls")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableSizeAdapter: JsonAdapter<CreationTeaser.Size?> =
      moshi.adapter(CreationTeaser.Size::class.java, emptySet(), "size")

  private val nullableListOfUrlAdapter: JsonAdapter<List<CreationTeaser.Url>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, CreationTeaser.Url::class.java), emptySet(),
      "urls")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreationTeaser.ImageAsset"})"

  override fun fromJson(reader: JsonReader): CreationTeaser.ImageAsset {
    var id: String? = null
    var size: CreationTeaser.Size? = null
    var urls: List<CreationTeaser.Url>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id (String)
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected here with the reader's path. An absent id is caught
          // only when the object is built.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        // There is no null check, so a JSON null and a missing key both leave size null.
        1 -> {
          // size (CreationTeaser.Size)
          size = nullableSizeAdapter.fromJson(reader)
        }
        // urls likewise accepts null. An empty array gives an empty list, not null.
        2 -> {
          // urls (List<CreationTeaser.Url>)
          urls = nullableListOfUrlAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreationTeaser.ImageAsset(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        size = size,
        urls = urls
    )
  }

  override fun toJson(writer: JsonWriter, value: CreationTeaser.ImageAsset?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    // Names are written even when size or urls is null. The writer's serializeNulls setting
    // decides whether it emits null or drops the pair.
    writer.name("size")
    nullableSizeAdapter.toJson(writer, value.size)
    writer.name("urls")
    nullableListOfUrlAdapter.toJson(writer, value.urls)
    writer.endObject()
  }
}
