/*
 * Converts CategoryMetadatumValue to and from a JSON object with the keys "value" and "inherited".
 * fromJson reads the keys in any order and records in a bit mask whether "inherited" appeared. It
 * then builds the object either with the normal constructor or with Kotlin's defaults constructor,
 * which it looks up by reflection and caches. toJson always writes both keys.
 */
package com.oblera.publishing.stream.client.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CategoryMetadatumValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryMetadatumValue>() {
  /**
   * The order matters: selectName returns 0 for "value" and 1 for "inherited", which matches the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "inherited")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "value")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "inherited")

  /**
   * Filled after the first reflective lookup. Volatile so other threads see it; a race only
   * repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CategoryMetadatumValue>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CategoryMetadatumValue").append(')')
  }

  override fun fromJson(reader: JsonReader): CategoryMetadatumValue? {
    var value__: String? = null
    var inherited: Boolean = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
              "value", reader)
        }
        1 -> {
          inherited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inherited",
              "inherited", reader)
          // Clears bit 1 to record that inherited was read, so -1 becomes 0xfffffffd. An explicit
          // JSON null throws instead of falling back to the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when "inherited" was present. For {"value":"x"}, mask0 stays -1 and the
    // reflective path is taken.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CategoryMetadatumValue(
          value = value__ ?: throw Util.missingProperty("value__", "value", reader),
          inherited = inherited
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CategoryMetadatumValue> =
          this.constructorRef ?:
              CategoryMetadatumValue::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor uses the declared default for each parameter whose mask bit is
      // still set. A missing "value" still throws.
      return localConstructor.newInstance(
          value__ ?: throw Util.missingProperty("value__", "value", reader),
          inherited,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryMetadatumValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("inherited")
    booleanAdapter.toJson(writer, value_.inherited)
    writer.endObject()
  }
}
