/*
 * Converts a Sponsor to and from a JSON object whose logo is a nested ImageAsset and whose title
 * and url are strings. fromJson reads members in any order and skips unknown names. It rejects an
 * explicit null for any of the three members. After the object closes, it requires all three
 * before calling the constructor directly. toJson writes the same names in a fixed order, and one
 * String adapter serves both title and url.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SponsorJsonAdapter(moshi: Moshi) : `JsonAdapter`<Sponsor>() {
  private val options: `JsonReader`.`Options` = JsonReader.Options.of("logo", "title", "url")

  private val imageAssetAdapter: `JsonAdapter`<ImageAsset> = moshi.adapter<ImageAsset>(ImageAsset::class.java,
      emptySet(), "logo")

  private val stringAdapter: `JsonAdapter`<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  public override fun toString(): String {
    // Capacity 29 matches the 21 characters of the prefix, the 7 of "Sponsor" and the closing
    // parenthesis.
    val sb = StringBuilder(29)
    sb.append("GeneratedJsonAdapter(").append("Sponsor").append(')')
    return sb.toString()
  }

  public override fun fromJson(reader: `JsonReader`): Sponsor {
    var logo: ImageAsset? = null
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order: 0 is logo, 1 is title and 2 is url. -1 means any other
      // name, and its whole value is skipped, nested content included. A repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val fromJson = imageAssetAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("logo", "logo", reader)
          } else {
            logo = fromJson
          }
        }
        1 -> {
          val fromJson = stringAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("title", "title", reader)
          } else {
            title = fromJson
          }
        }
        2 -> {
          val fromJson = stringAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("url", "url", reader)
          } else {
            url = fromJson
          }
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so an object lacking both title and url reports title
    // first.
    if (logo == null) {
      throw Util.missingProperty("logo", "logo", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (url == null) {
      throw Util.missingProperty("url", "url", reader)
    }
    return Sponsor(logo, title, url)
  }

  public override fun toJson(writer: `JsonWriter`, value: Sponsor?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logo")
    imageAssetAdapter.toJson(writer, value.logo)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
