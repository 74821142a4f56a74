/*
 * Converts between a JSON object and Links with Moshi. fromJson matches each key to an index in
 * the options table, reads its value with one shared String adapter and keeps it in a local. An
 * explicit JSON null fails at once as an unexpected null. After the object closes, any field still
 * unset fails as a missing property, so all three keys are required. toJson writes the three names
 * in a fixed order and rejects a null Links.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Links>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is shareUrl, 1 is
   * canonicalUrl and 2 is permalink.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("shareUrl", "canonicalUrl", "permalink")
  /**
   * One String adapter serves all three fields; the name passed here only labels Moshi's error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "shareUrl")
  public override fun fromJson(reader: JsonReader): Links {
    var shareUrl: String? = null
    var canonicalUrl: String? = null
    var permalink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
              shareUrl = stringAdapter.fromJson(reader)
              if (shareUrl == null) {
                throw Util.unexpectedNull("shareUrl", "shareUrl", reader)
              }
            }
        1 -> {
              canonicalUrl = stringAdapter.fromJson(reader)
              if (canonicalUrl == null) {
                throw Util.unexpectedNull("canonicalUrl", "canonicalUrl", reader)
              }
            }
        2 -> {
              permalink = stringAdapter.fromJson(reader)
              if (permalink == null) {
                throw Util.unexpectedNull("permalink", "permalink", reader)
              }
            }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, so the reader lands on the next key; an
          // unknown field is dropped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object is read, so the keys may appear in any order.
    if (shareUrl == null) {
      throw Util.missingProperty("shareUrl", "shareUrl", reader)
    }
    if (canonicalUrl == null) {
      throw Util.missingProperty("canonicalUrl", "canonicalUrl", reader)
    }
    if (permalink == null) {
      throw Util.missingProperty("permalink", "permalink", reader)
    }
    return Links(
        shareUrl = shareUrl,
        canonicalUrl = canonicalUrl,
        permalink = permalink
    )
  }

  public override fun toJson(writer: JsonWriter, value: Links?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shareUrl")
    stringAdapter.toJson(writer, value.shareUrl)
    writer.name("canonicalUrl")
    stringAdapter.toJson(writer, value.canonicalUrl)
    writer.name("permalink")
    stringAdapter.toJson(writer, value.permalink)
    writer.endObject()
  }

  /**
   * The capacity of 27 is "GeneratedJsonAdapter(" (21 characters) plus "Links" (5) plus ")" (1).
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Links").append(')')
    }
}
