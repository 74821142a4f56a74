/*
 * Converts BylineObject to and from JSON with Moshi. fromJson walks the object's keys and hands
 * each known value to list adapters built once in the constructor. It records which parameters
 * were present in a bit mask, then builds the object through Kotlin's defaults constructor, so
 * absent keys keep their declared defaults. toJson always writes all three fields in the same
 * order as options.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.FormattedOriginator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class BylineObjectJsonAdapter(moshi: Moshi) : JsonAdapter<BylineObject>() {
  /**
   * Key order sets the indices selectName returns: authors 0, requires 1, fallbackFor 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authors",
      "requires", "fallbackFor")

  private val listOfFormattedOriginatorAdapter:
      JsonAdapter<List<FormattedOriginator>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormattedOriginator::class.java),
      emptySet(), "authors")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "requires")

  /**
   * Cached after the first reflective lookup; Volatile makes the stored reference visible to other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<BylineObject>? = null

  override fun fromJson(reader: JsonReader): BylineObject {
    var authors: List<FormattedOriginator>? = null
    var requires: List<String>? = null
    var fallbackFor: List<String>? = null
    // Each cleared bit marks a parameter read from JSON; the others take their defaults.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are skipped along with their values, so extra JSON fields
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null value throws instead of taking the default; only an absent key
          // keeps the default.
          authors = listOfFormattedOriginatorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("authors", "authors", reader)

          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          requires = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requires", "requires", reader)

          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          fallbackFor = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fallbackFor", "fallbackFor", reader)

          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()

    // Kotlin's synthetic defaults constructor takes the three parameters, then the mask, then a
    // marker argument that is passed as null.
    val constructor = constructorRef ?: Util.lookupDefaultsConstructor(
        BylineObject::class.java).also {
        constructorRef = it
      }

    val result = constructor.newInstance(authors,
        requires,
        fallbackFor,
        mask,
        null)

    return result
  }

  override fun toJson(writer: JsonWriter, value: BylineObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("authors")
    listOfFormattedOriginatorAdapter.toJson(writer, value.authors)

    writer.name("requires")
    listOfStringAdapter.toJson(writer, value.requires)

    writer.name("fallbackFor")
    listOfStringAdapter.toJson(writer, value.fallbackFor)

    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length of the result: 21 characters of prefix, 12 for BylineObject
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(")
    append("BylineObject")
    append(')')
  }
}
