/*
 * Converts Statistics to and from a JSON object with three optional strings (type, id, title) and
 * a list of strings under categories. fromJson accepts either null or absence for the strings but
 * rejects an explicit null list. It records in a bit mask whether categories was seen, then builds
 * the object through a constructor that honours that mask and is cached after the first lookup.
 * toJson writes all four names in a fixed order and passes null strings to the nullable adapter.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StatisticsJsonAdapter(moshi: Moshi) : `JsonAdapter`<Statistics>() {
  private val options: `JsonReader`.`Options` = JsonReader.Options.of("type", "id", "title",
      "categories")

  private val nullableStringAdapter: `JsonAdapter`<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  /**
   * The list type is built at runtime as List<String> so that Moshi can supply an adapter that
   * knows the element type, which List::class alone cannot express.
   */
  private val listOfStringAdapter: `JsonAdapter`<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "categories")

  @Volatile
  private var constructorRef: Constructor<Statistics>? = null

  public override fun toString(): String {
    val sb = StringBuilder(32)
    sb.append("GeneratedJsonAdapter(").append("Statistics").append(')')
    return sb.toString()
  }

  public override fun fromJson(reader: `JsonReader`): Statistics {
    var type: String? = null
    var id: String? = null
    var title: String? = null
    var categories: List<String>? = null
    reader.beginObject()
    // Only bit 3 (value 8) is ever cleared, and only when categories is read. A present list gives
    // -1 and ~8 = -9, while the string fields never touch the mask.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value. An explicit null leaves the field null,
          // just as an absent key does.
          type = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          val fromJson = listOfStringAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("categories", "categories", reader)
          } else {
            categories = fromJson
          }
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: Util.lookupDefaultsConstructor(Statistics::class.java)
        .also { this.constructorRef = it }
    // A missing "categories" stays null and its mask bit set, so the constructor default applies.
    return localConstructor.newInstance(
        type,
        id,
        title,
        categories,
        mask0,
        null
    )
  }

  public override fun toJson(writer: `JsonWriter`, value: Statistics?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("categories")
    listOfStringAdapter.toJson(writer, value.categories)
    writer.endObject()
  }
}
