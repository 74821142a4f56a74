/*
 * Converts a PageControl to and from a JSON object whose three string members, aid, productIds and
 * paywallType, are all required. fromJson matches each name against options, reads every value
 * through one shared string adapter and skips unknown names. It builds the object only after
 * endObject, and toJson writes the same three names in the same order. A JSON null fails at once,
 * while an absent member fails only once the object is complete.
 */
package com.oblera.publishing.iris.model.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageControlJsonAdapter(moshi: Moshi) : JsonAdapter<PageControl>() {

  override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(")
      .append("PageControl").append(')').toString()

  /**
   * Indices follow this order: aid=0, productIds=1, paywallType=2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aid", "productIds",
      "paywallType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "aid")

  override fun fromJson(reader: JsonReader): PageControl {
    var aid: String? = null
    var productIds: String? = null
    var paywallType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The non-null String adapter returns null only for a JSON null, which is rejected here
          // rather than stored.
          aid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aid", "aid", reader)
        }
        1 -> {
          productIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productIds",
              "productIds", reader)
        }
        2 -> {
          paywallType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paywallType",
              "paywallType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated name keeps its last value, and a name never seen leaves its var null and throws
    // here.
    return PageControl(
        aid ?: throw Util.missingProperty("aid", "aid", reader),
        productIds ?: throw Util.missingProperty("productIds", "productIds", reader),
        paywallType ?: throw Util.missingProperty("paywallType", "paywallType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PageControl?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aid")
    stringAdapter.toJson(writer, value.aid)
    writer.name("productIds")
    stringAdapter.toJson(writer, value.productIds)
    writer.name("paywallType")
    stringAdapter.toJson(writer, value.paywallType)
    writer.endObject()
  }
}
