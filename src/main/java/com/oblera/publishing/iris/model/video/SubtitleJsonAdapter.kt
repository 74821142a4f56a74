/*
 * Converts Subtitle objects to and from JSON objects with language, url and default keys. language
 * and url must be present and non-null. default may be omitted, and then it takes Subtitle's
 * declared default of false. To let that default apply, fromJson calls the constructor Kotlin
 * provides for default arguments, which is found by reflection once and cached. It passes a bit
 * mask marking which parameters to default.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubtitleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Subtitle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language", "url", "default")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "default")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Subtitle").append(')') }

  @Volatile
  private var constructorRef: Constructor<Subtitle>? = null

  public override fun fromJson(reader: JsonReader): Subtitle {
    var language1: String? = null
    var url1: String? = null
    // This starting false never decides an absent key, because bit 2 stays set then and the
    // constructor applies the declared default instead.
    var default1: Boolean? = false
    // Bit 2 stands for default, the third constructor parameter, and reading that key clears it,
    // turning -1 into -5; bits 0 and 1 stay set, but language and url have no defaults, so those
    // bits are not consulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> language1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        1 -> url1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        2 -> {
            default1 = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("default", "default", reader)
            // Clear the default bit for "default" since it was present.
            mask0 = mask0 and 0x04.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Subtitle> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(Subtitle::class.java).also { this.constructorRef = it }
    // A missing language or url throws before the reflective call; the trailing null fills the
    // default-argument marker parameter.
    return localConstructor.newInstance(
        language1 ?: throw Util.missingProperty("language", "language", reader),
        url1 ?: throw Util.missingProperty("url", "url", reader),
        default1,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: Subtitle?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("default")
    booleanAdapter.toJson(writer, value.default)
    writer.endObject()
  }
}
