/*
 * Converts EditorialEntity to and from JSON with Moshi, using one child adapter per field.
 * fromJson reads names in any order, marks the fields present in a bitmask, and chooses between
 * the direct constructor and a cached reflective call to the synthetic defaults constructor;
 * toJson writes all three fields in a fixed order.
 */
package com.oblera.publishing.stream.client.model.editorial

import com.oblera.publishing.stream.client.model.HalLinks
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EditorialEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditorialEntity>() {
  /**
   * Option indexes 0, 1 and 2 match the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("assetsIds", "key", "_links")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "assetsIds")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableHalLinksAdapter: JsonAdapter<HalLinks?> =
      moshi.adapter(HalLinks::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<EditorialEntity>? = null

  /**
   * Capacity 37 equals 21 prefix characters, 15 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("EditorialEntity").append(')') }

  override fun fromJson(reader: JsonReader): EditorialEntity {
    var assetsIds: List<Long>? = null
    var key: String? = null
    var links: HalLinks? = null
    // Bits 0, 1 and 2 track assetsIds, key and _links; each is cleared when its field is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          assetsIds = listOfLongAdapter.fromJson(reader)
          if (assetsIds == null) {
            // A JSON null for assetsIds is rejected, whereas leaving the field out yields the
            // empty-list default.
            throw Util.unexpectedNull("assetsIds", "assetsIds", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          links = nullableHalLinksAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits are cleared, so no default is needed.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EditorialEntity(
          assetsIds = assetsIds as List<Long>,
          key = key,
          links = links)
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<EditorialEntity> = this.constructorRef ?:
        EditorialEntity::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        HalLinks::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, a body holding only assetsIds leaves mask0 at 0xfffffffe, so key and links take
    // their null defaults; an empty object leaves -1 and every field defaults.
    return localConstructor.newInstance(
        assetsIds,
        key,
        links,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: EditorialEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetsIds")
    listOfLongAdapter.toJson(writer, value_.assetsIds)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("_links")
    nullableHalLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
