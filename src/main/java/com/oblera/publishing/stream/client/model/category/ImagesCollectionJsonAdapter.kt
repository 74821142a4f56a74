/*
 * Converts ImagesCollection to and from a JSON object whose only recognised key is "fields", which
 * holds a string map with nullable values. Top-level keys such as "logo" are skipped, not merged
 * into the map. When "fields" is missing, the defaults constructor is found by reflection, cached,
 * and given a mask that selects its default map.
 */
package com.oblera.publishing.stream.client.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ImagesCollectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImagesCollection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fields")

  private val mutableMapOfStringNullableStringAdapter:
      JsonAdapter<MutableMap<String, String?>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "fields")

  @Volatile
  private var constructorRef: Constructor<ImagesCollection>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ImagesCollection").append(')')
  }

  override fun fromJson(reader: JsonReader): ImagesCollection? {
    var fields: MutableMap<String, String?>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "fields" throws. Null values inside the map are kept.
          fields = mutableMapOfStringNullableStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fields", "fields", reader)
          // Clears bit 0, so -1 becomes 0xfffffffe, which marks fields as read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only if "fields" appeared. In that case fields is non-null and the cast succeeds.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ImagesCollection(
          fields = fields as MutableMap<String, String?>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ImagesCollection> = this.constructorRef ?:
          ImagesCollection::class.java.getDeclaredConstructor(MutableMap::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Here fields is null and mask0 is -1, so the constructor substitutes its own default map.
      return localConstructor.newInstance(
          fields,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ImagesCollection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fields")
    // Entries added through the delegated MutableMap methods are stored in fields, so they are
    // written here as well.
    mutableMapOfStringNullableStringAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }
}
