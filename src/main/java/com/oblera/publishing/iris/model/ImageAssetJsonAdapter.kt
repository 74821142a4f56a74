/*
 * Reads and writes ImageAsset. id is a required string, main and size may be null, and urls is a
 * list of ImageUrl. urls can be left out of the JSON, so fromJson records in a bit mask whether it
 * was read. It then builds the object through the class's Kotlin default-arguments constructor,
 * which is found by reflection on first use and cached. Unknown names are skipped, and a repeated
 * name overwrites the earlier value.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ImageAssetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageAsset>() {
  @Volatile
  private var constructorRef: Constructor<ImageAsset>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id", "main", "size", "urls")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "main")

  private val nullableImageSizeAdapter: JsonAdapter<ImageSize?> =
      moshi.adapter(ImageSize::class.java, emptySet(), "size")

  /**
   * It is built from List<ImageUrl> as a parameterized type so that each element is read with
   * ImageUrl's adapter.
   */
  private val listOfImageUrlAdapter: JsonAdapter<List<ImageUrl>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageUrl::class.java), emptySet(),
      "urls")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ImageAsset").append(')') }

  public override fun fromJson(reader: JsonReader): ImageAsset {
    var id: String? = null
    var main: String? = null
    var size: ImageSize? = null
    var urls: List<ImageUrl>? = null
    // A set bit n means constructor parameter n takes its default. The mask starts at -1, with
    // every bit set, and only the urls bit, bit 3, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> main = nullableStringAdapter.fromJson(reader)
        2 -> size = nullableImageSizeAdapter.fromJson(reader)
        3 -> {
          // urls may be absent but not null: an explicit null fails here, while an absent key
          // falls back to the default.
          urls = listOfImageUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urls",
              "urls", reader)
          // Clear the urls bit so the read value is used instead of the default.
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up once and stored, so later parses skip the reflection.
    val localConstructor: Constructor<ImageAsset> = this.constructorRef
        ?: Util.lookupDefaultsConstructor(ImageAsset::class.java).also { this.constructorRef = it }
    // Arguments follow the constructor order id, main, size, urls, then the mask and a null
    // marker. For {"id":"a"}, urls is null and bit 3 is set, so the default is used. With
    // "urls":[] the mask is -9 and the empty list is kept.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        main,
        size,
        urls,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ImageAsset?) {
    // Null input is rejected here; the nullSafe wrapper handles null values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("main")
    nullableStringAdapter.toJson(writer, value.main)
    writer.name("size")
    nullableImageSizeAdapter.toJson(writer, value.size)
    writer.name("urls")
    // urls is always written, so reading this output back uses the written list and never the
    // default.
    listOfImageUrlAdapter.toJson(writer, value.urls)
    writer.endObject()
  }
}
