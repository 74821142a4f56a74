/*
 * Converts AdVariant objects to and from JSON objects with Moshi, one delegate adapter per
 * property type. fromJson reads the keys in any order and collects their values in local
 * variables. It then calls the Kotlin defaults constructor once, passing a bitmask that marks
 * which defaulted properties were present in the JSON. toJson writes all nine properties back in a
 * fixed order. The only state kept between calls is the cached constructor reference.
 */
package com.oblera.publishing.iris.model

import com.oblera.publishing.iris.model.deserialization.PageKeywordsMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdVariantJsonAdapter(moshi: Moshi) : JsonAdapter<AdVariant>() {
  /**
   * selectName returns a key's position in this list (alias is 0, keywords is 8), so the when
   * branches in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alias", "invCode",
      "probableWidth", "probableHeight", "minDisplayWidth", "deviceType", "sizes",
      "allowedFormats", "keywords")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alias")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "invCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "probableWidth")

  private val listOfListOfIntAdapter: JsonAdapter<List<List<Int>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Int::class.javaObjectType)),
      emptySet(), "sizes")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "allowedFormats")

  @PageKeywordsMap
  private val mapOfStringListOfStringAtPageKeywordsMapAdapter:
      JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)),
      Types.getFieldJsonQualifierAnnotations(javaClass, "mapOfStringListOfStringAtPageKeywordsMapAdapter"),
      "keywords")

  @Volatile
  private var constructorRef: Constructor<AdVariant>? = null

  public override fun toString(): String {
    // The capacity of 31 equals the finished label's length: 21 + 9 + 1 characters.
    val s = StringBuilder(31).append("GeneratedJsonAdapter(").append("AdVariant").append(')').toString()
    return s
  }

  public override fun fromJson(reader: JsonReader): AdVariant {
    var alias: String? = null
    var invCode: String? = null
    var probableWidth: Int? = null
    var probableHeight: Int? = null
    var minDisplayWidth: Int? = null
    var deviceType: String? = null
    var sizes: List<List<Int>>? = null
    var allowedFormats: List<String>? = null
    var keywords: Map<String, List<String>>? = null
    // Starts with every bit set, so every defaulted parameter would use its default; reading a key
    // clears the bit for its parameter index, e.g. sizes is parameter 6, so reading it clears
    // 0x40.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> alias = nullableStringAdapter.fromJson(reader)
        1 -> {
          invCode = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required key fails here with unexpectedNull; a key that
          // never appears fails later with missingProperty.
          if (invCode == null) {
            throw Util.unexpectedNull("invCode", "invCode", reader)
          }
        }
        2 -> {
          probableWidth = intAdapter.fromJson(reader)
          if (probableWidth == null) {
            throw Util.unexpectedNull("probableWidth", "probableWidth", reader)
          }
        }
        3 -> {
          probableHeight = intAdapter.fromJson(reader)
          if (probableHeight == null) {
            throw Util.unexpectedNull("probableHeight", "probableHeight", reader)
          }
        }
        4 -> {
          minDisplayWidth = intAdapter.fromJson(reader)
          if (minDisplayWidth == null) {
            throw Util.unexpectedNull("minDisplayWidth", "minDisplayWidth", reader)
          }
        }
        5 -> {
          deviceType = nullableStringAdapter.fromJson(reader)
          // deviceType may be null, yet its bit (parameter 5) is still cleared, so an explicit
          // JSON null replaces the constructor default.
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          sizes = listOfListOfIntAdapter.fromJson(reader)
          if (sizes == null) {
            throw Util.unexpectedNull("sizes", "sizes", reader)
          }
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          allowedFormats = listOfStringAdapter.fromJson(reader)
          if (allowedFormats == null) {
            throw Util.unexpectedNull("allowedFormats", "allowedFormats", reader)
          }
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          keywords = mapOfStringListOfStringAtPageKeywordsMapAdapter.fromJson(reader)
          if (keywords == null) {
            throw Util.unexpectedNull("keywords", "keywords", reader)
          }
          mask = mask and 0x00000100.inv()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up only when none is cached; later calls reuse the stored
    // reference.
    val localConstructor: Constructor<AdVariant> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(AdVariant::class.java).also { this.constructorRef = it }
    // Arguments go in constructor order: the nine properties, then the mask, then null for the
    // trailing marker parameter.
    return localConstructor.newInstance(
        alias,
        if (invCode == null) {
            throw Util.missingProperty("invCode", "invCode", reader)
        } else {
          invCode
        },
        if (probableWidth == null) {
            throw Util.missingProperty("probableWidth", "probableWidth", reader)
        } else {
          probableWidth
        },
        if (probableHeight == null) {
            throw Util.missingProperty("probableHeight", "probableHeight", reader)
          } else {
            probableHeight
          },
        if (minDisplayWidth == null) {
            throw Util.missingProperty("minDisplayWidth", "minDisplayWidth", reader)
          } else {
            minDisplayWidth
          },
        deviceType,
        sizes,
        allowedFormats,
        keywords,
        mask,
        /* DefaultConstructorMarker */ null
        )
  }

  public override fun toJson(writer: JsonWriter, value: AdVariant?) {
    // A null AdVariant is rejected here; callers that need null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written in declaration order; whether null alias or deviceType values
    // appear in the output depends on the writer's serializeNulls setting.
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value.alias)
    writer.name("invCode")
    stringAdapter.toJson(writer, value.invCode)
    writer.name("probableWidth")
    intAdapter.toJson(writer, value.probableWidth)
    writer.name("probableHeight")
    intAdapter.toJson(writer, value.probableHeight)
    writer.name("minDisplayWidth")
    intAdapter.toJson(writer, value.minDisplayWidth)
    writer.name("deviceType")
    nullableStringAdapter.toJson(writer, value.deviceType)
    writer.name("sizes")
    listOfListOfIntAdapter.toJson(writer, value.sizes)
    writer.name("allowedFormats")
    listOfStringAdapter.toJson(writer, value.allowedFormats)
    writer.name("keywords")
    mapOfStringListOfStringAtPageKeywordsMapAdapter.toJson(writer, value.keywords)
    writer.endObject()
  }
}
