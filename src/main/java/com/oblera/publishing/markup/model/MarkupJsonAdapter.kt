/*
 * Reads and writes Markup as a JSON object with nine named fields. fromJson collects each field
 * into a local and records in a bit mask which optional fields appeared. It then calls Markup's
 * Kotlin defaults constructor, which is looked up once and cached, so any absent optional field
 * takes its declared default. toJson always writes all nine names in a fixed order.
 */
package com.oblera.publishing.markup.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.ZonedDateTime

import java.lang.reflect.Constructor

class MarkupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Markup>() {
  /**
   * Order matters here: selectName returns an index into this list, and the when branches in
   * fromJson are keyed by those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "offset", "length", "uri", "symbol", "expandedUri", "theme", "timestamp", "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "offset")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "symbol")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "timestamp")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads; concurrent first
   * calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<Markup>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Markup").append(')')
    }

  override fun fromJson(reader: JsonReader): Markup {
    var type: String? = null
    var offset: Int? = null
    var length: Int? = null
    var uri: String? = null
    var symbol: String? = null
    var expandedUri: String? = null
    var theme: String? = null
    var timestamp: ZonedDateTime? = null
    var color: String? = null
    // Every bit starts set, meaning "use the default", and reading a field clears its bit (uri is
    // bit 3, then one bit per field through color at bit 8, in options order). For example, JSON
    // with only type, offset, length and color leaves 0xfffffeff, so uri, symbol, expandedUri,
    // theme and timestamp take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for type, offset or length throws at once; absence of these fields
        // is checked only after the object ends.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
            "offset", reader)
        2 -> length = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length",
            "length", reader)
        3 -> {
          // uri may be left out, in which case its default is used, but an explicit null throws,
          // unlike the four nullable fields below.
          uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          symbol = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          expandedUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          theme = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          timestamp = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Markup> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(Markup::class.java).also {
          this.constructorRef = it
        }
    // The arguments are the nine properties, the mask, then null for the constructor's marker
    // parameter. An absent field is passed as null, and the mask makes the constructor substitute
    // that field's default.
    return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          offset ?: throw Util.missingProperty("offset", "offset", reader),
          length ?: throw Util.missingProperty("length", "length", reader),
          uri,
          symbol,
          expandedUri,
          theme,
          timestamp,
          color,
          mask0,
          null
    )
  }

  override fun toJson(writer: JsonWriter, value: Markup?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("offset")
    intAdapter.toJson(writer, value.offset)
    writer.name("length")
    intAdapter.toJson(writer, value.length)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    writer.name("symbol")
    nullableStringAdapter.toJson(writer, value.symbol)
    writer.name("expandedUri")
    nullableStringAdapter.toJson(writer, value.expandedUri)
    writer.name("theme")
    nullableStringAdapter.toJson(writer, value.theme)
    writer.name("timestamp")
    nullableZonedDateTimeAdapter.toJson(writer, value.timestamp)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value.color)
    writer.endObject()
  }
}
