/*
 * Converts ImageUrl to and from a JSON object with url, width, height and an optional nested
 * ImageUrl under mqDark. fromJson collects values in locals and uses a bit mask to record which
 * defaultable fields were present. It then builds the object through a cached constructor that
 * applies defaults for the fields that were absent. url and width are required.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ImageUrlJsonAdapter(moshi: Moshi) : `JsonAdapter`<ImageUrl>() {
  private val options: `JsonReader`.`Options` = JsonReader.Options.of("url", "width", "height", "mqDark")

  private val stringAdapter: `JsonAdapter`<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  private val intAdapter: `JsonAdapter`<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "width")

  private val nullableImageUrlAdapter: `JsonAdapter`<ImageUrl?> =
      moshi.adapter<ImageUrl?>(ImageUrl::class.java, emptySet(), "mqDark")

  /**
   * Holds the defaults-aware constructor after the first lookup. Concurrent first calls may each
   * look it up, and whichever one is stored is reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<ImageUrl>? = null

  public override fun toString(): String {
    val sb = StringBuilder(30)
    sb.append("GeneratedJsonAdapter(").append("ImageUrl").append(')')
    return sb.toString()
  }

  public override fun fromJson(reader: `JsonReader`): ImageUrl {
    var url: String? = null
    var width: Int? = null
    // If height is absent, this 0 is passed only as a placeholder, because its mask bit stays set.
    var height: Int? = 0
    var mqDark: ImageUrl? = null
    reader.beginObject()
    // Starts with every bit set. Clearing bit 2 (value 4) marks height as given, and clearing bit
    // 3 (value 8) marks mqDark. With both present the mask is -1 and ~4 and ~8 = -13. Any bit
    // still set makes the constructor use the declared default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val fromJson = stringAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("url", "url", reader)
          } else {
            url = fromJson
          }
        }
        1 -> {
          val fromJson = intAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("width", "width", reader)
          } else {
            width = fromJson
          }
        }
        2 -> {
          val fromJson = intAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("height", "height", reader)
          } else {
            height = fromJson
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // An explicit JSON null is accepted here and still clears the bit, so null is passed
          // instead of the default.
          mqDark = nullableImageUrlAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: Util.lookupDefaultsConstructor(ImageUrl::class.java)
        .also { this.constructorRef = it }
    // Arguments are evaluated in order, so a missing url is reported before a missing width. The
    // trailing null fills the constructor's marker parameter.
    return localConstructor.newInstance(
        url ?: throw Util.missingProperty("url", "url", reader),
        width ?: throw Util.missingProperty("width", "width", reader), 
        height,
        mqDark,
        mask0,
        null
    )
  }

  public override fun toJson(writer: `JsonWriter`, value: ImageUrl?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("mqDark")
    nullableImageUrlAdapter.toJson(writer, value.mqDark)
    writer.endObject()
  }
}
