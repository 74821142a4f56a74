/*
 * Converts a Poster to and from a JSON object with string keys "html" and "css", using a String
 * adapter obtained from the supplied Moshi. fromJson reads the object in one pass and matches each
 * key against a fixed option table into locals. It builds the Poster only after endObject, while
 * toJson writes both keys in a fixed order.
 */
package com.oblera.publishing.hermes.core.network.paywall.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PosterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Poster>() {
  /**
   * selectName returns the position in this list, so 0 is html and 1 is css; reordering these
   * strings breaks the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("html", "css")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "html")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Poster").append(')') }

  override fun fromJson(reader: JsonReader): Poster {
    var html: String? = null
    var css: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, and a repeated key overwrites the earlier value.
          html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html",
              reader)
        }
        1 -> {
          css = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("css", "css", reader)
        }
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Poster(
        html = html ?: throw Util.missingProperty("html", "html", reader),
        css = css ?: throw Util.missingProperty("css", "css", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Poster?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("html")
    stringAdapter.toJson(writer, value.html)
    writer.name("css")
    stringAdapter.toJson(writer, value.css)
    writer.endObject()
  }
}
