/*
 * Converts EditorialAssetsEntity to and from JSON with Moshi, handing each field to a child
 * adapter built once from the given Moshi. fromJson records in a bitmask which defaulted fields
 * appeared, then builds the entity with the plain constructor or, when a default is needed,
 * through Kotlin's synthetic defaults constructor, found by reflection and cached.
 */
package com.oblera.publishing.stream.client.model.editorial

import com.oblera.publishing.stream.client.model.HalLinks
import com.oblera.publishing.stream.client.model.asset.AssetsListResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EditorialAssetsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditorialAssetsEntity>() {
  /**
   * The order here fixes the selectName results used in fromJson: 0 is _embedded and 3 is _links.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "assetsIds", "key",
      "_links")

  private val assetsListResponseAdapter: JsonAdapter<AssetsListResponse> =
      moshi.adapter(AssetsListResponse::class.java, emptySet(), "embedded")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "assetsIds")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableHalLinksAdapter: JsonAdapter<HalLinks?> =
      moshi.adapter(HalLinks::class.java, emptySet(), "links")

  /**
   * Filled on the first reflective lookup; two racing threads would each perform the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EditorialAssetsEntity>? = null

  /**
   * Capacity 43 is the exact length: 21 prefix characters, 21 for the class name, one parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EditorialAssetsEntity").append(')') }

  override fun fromJson(reader: JsonReader): EditorialAssetsEntity {
    var embedded: AssetsListResponse? = null
    var assetsIds: List<Long>? = null
    var key: String? = null
    var links: HalLinks? = null
    // Starts with every bit set; bits 1, 2 and 3 are cleared as assetsIds, key and _links are
    // read, and a bit still set makes the defaults constructor use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          embedded = assetsListResponseAdapter.fromJson(reader)
          if (embedded == null) {
            // _embedded has no default, so an explicit JSON null is rejected here and an absent
            // one when the entity is built.
            throw Util.unexpectedNull("embedded", "_embedded", reader)
          }
        }
        1 -> {
          assetsIds = listOfLongAdapter.fromJson(reader)
          if (assetsIds == null) {
            throw Util.unexpectedNull("assetsIds", "assetsIds", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          links = nullableHalLinksAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 means bits 1 to 3 are cleared, so every defaulted field was present; bit 0 stays
    // set.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EditorialAssetsEntity(
          embedded = embedded ?: throw Util.missingProperty("embedded", "_embedded", reader),
          assetsIds = assetsIds as List<Long>,
          key = key,
          links = links)
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<EditorialAssetsEntity> = this.constructorRef ?:
        EditorialAssetsEntity::class.java.getDeclaredConstructor(AssetsListResponse::class.java,
        List::class.java, String::class.java, HalLinks::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, if only _embedded and key arrive, mask0 is 0xfffffffb, so assetsIds becomes an
    // empty list and links null; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        embedded ?: throw Util.missingProperty("embedded", "_embedded", reader),
        assetsIds,
        key,
        links,
        mask0,
        null
    )
  }

  /**
   * Null key and links values are still handed to their nullable adapters rather than skipped
   * here.
   */
  override fun toJson(writer: JsonWriter, value_: EditorialAssetsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_embedded")
    assetsListResponseAdapter.toJson(writer, value_.embedded)
    writer.name("assetsIds")
    listOfLongAdapter.toJson(writer, value_.assetsIds)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("_links")
    nullableHalLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
