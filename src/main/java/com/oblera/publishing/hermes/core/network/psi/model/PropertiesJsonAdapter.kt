/*
 * Reads and writes Properties as a JSON object keyed by the snake_case names in the option table.
 * fromJson accepts keys in any order and stores each into a local nullable. After endObject it
 * builds Properties, failing for any required field that never appeared. toJson always writes all
 * seven keys in a fixed order, including the two URLs as JSON null when they are null.
 */
package com.oblera.publishing.hermes.core.network.psi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Properties>() {
  /**
   * Index 1 is non_logged_in_url and 6 is close_text; the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "non_logged_in_url",
      "logged_in_url", "description", "cta_url", "cta_text", "close_text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Adapter for the two optional URLs; unlike stringAdapter, a null result is kept rather than
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nonLoggedInUrl")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Properties").append(')') }

  override fun fromJson(reader: JsonReader): Properties {
    var title: String? = null
    var nonLoggedInUrl: String? = null
    var loggedInUrl: String? = null
    var description: String? = null
    var ctaUrl: String? = null
    var ctaText: String? = null
    var closeText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }

        1 -> {
          // No null check: both {"non_logged_in_url":null} and a missing key leave this null.
          nonLoggedInUrl = nullableStringAdapter.fromJson(reader)
        }

        2 -> {
          loggedInUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // Required fields throw on an explicit JSON null while reading, and the error names both
          // the Kotlin property and the JSON key, e.g. ctaUrl and cta_url.
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }

        4 -> {
          ctaUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaUrl", "cta_url",
              reader)
        }

        5 -> {
          ctaText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaText",
              "cta_text", reader)
        }

        6 -> {
          closeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closeText",
              "close_text", reader)
        }

        -1 -> {
          // An unknown key is skipped together with its whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments make the order here irrelevant, and only the five required fields can throw
    // missingProperty.
    return Properties(
      title =
          title ?: throw Util.missingProperty("title", "title", reader),
      description =
          description ?: throw Util.missingProperty("description", "description", reader),
      ctaUrl =
          ctaUrl ?: throw Util.missingProperty("ctaUrl", "cta_url", reader),
      ctaText =
          ctaText ?: throw Util.missingProperty("ctaText", "cta_text", reader),
      closeText =
          closeText ?: throw Util.missingProperty("closeText", "close_text", reader),
      nonLoggedInUrl = nonLoggedInUrl,
      loggedInUrl = loggedInUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: Properties?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("non_logged_in_url")
    nullableStringAdapter.toJson(writer, value.nonLoggedInUrl)
    writer.name("logged_in_url")
    nullableStringAdapter.toJson(writer, value.loggedInUrl)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("cta_url")
    stringAdapter.toJson(writer, value.ctaUrl)
    writer.name("cta_text")
    stringAdapter.toJson(writer, value.ctaText)
    writer.name("close_text")
    stringAdapter.toJson(writer, value.closeText)
    writer.endObject()
  }
}
