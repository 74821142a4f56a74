/*
 * Reads and writes Subtitles with Moshi as an object with language, url and isDefault. fromJson
 * collects the three values and skips unknown names. language and url may be absent or null, but
 * an explicit null isDefault fails the read. A bit mask records whether isDefault was present, and
 * that choice decides which constructor builds the object. toJson writes all three names.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubtitlesJsonAdapter(moshi: Moshi) : JsonAdapter<Subtitles>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language", "url", "isDefault")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "language")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDefault")

  @Volatile
  private var constructorRef: Constructor<Subtitles>? = null

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("Subtitles").append(')') }

  override fun fromJson(reader: JsonReader): Subtitles {
    var language: String? = null
    var url: String? = null
    var isDefault: Boolean? = false
    // All bits set means every default is still to be applied. Reading isDefault clears bit 2, its
    // parameter position, which gives 0xfffffffb, or -5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> language = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> {
          // A JSON null here throws a JsonDataException naming isDefault. It does not fall back to
          // the default.
          isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
              "isDefault", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask tracks only isDefault, so this holds exactly when the JSON set it. For
    // {"isDefault":true} the mask is -5, and the plain constructor is called.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Subtitles(
          language = language,
          url = url,
          isDefault = isDefault as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Subtitles> = this.constructorRef ?:
          Subtitles::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For {"language":"en"} the mask stays -1. The mask-taking constructor then uses the default
      // for isDefault and ignores the false passed in. That constructor is looked up once and kept
      // in constructorRef, whose volatile write lets other threads see it.
      return localConstructor.newInstance(
          language,
          url,
          isDefault,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Subtitles?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }
}
