/*
 * Converts Headers to and from a JSON object with integer-list members "rows" and "columns".
 * fromJson reads the members in any order and skips unknown names. It clears a mask bit for each
 * list it reads, then builds the object through the cached defaults constructor, so a missing list
 * becomes empty. toJson writes both lists.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeadersJsonAdapter(moshi: Moshi) : JsonAdapter<Headers>() {

  private val options: JsonReader.Options = JsonReader.Options.of("rows", "columns")

  /**
   * One adapter for List<Integer> decodes both members; its element type is given explicitly
   * because the list's generic type is lost at runtime.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Integer::class.java), emptySet(), "rows")

  @Volatile
  private var constructorRef: Constructor<Headers>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Headers)"

  override fun fromJson(reader: JsonReader): Headers {
    var rows: List<Int>? = null
    var columns: List<Int>? = null
    var mask: Int = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rows = listOfIntAdapter.fromJson(reader)
          if (rows == null) {
            // A JSON null here throws instead of becoming an empty list.
            throw Util.unexpectedNull("rows", "rows", reader)
          }
          // $mask &= 0xfffffffe
          mask = mask and 1.inv()
        }
        1 -> {
          columns = listOfIntAdapter.fromJson(reader)
          if (columns == null) {
            throw Util.unexpectedNull("columns", "columns", reader)
          }
          // $mask &= 0xfffffffd
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
        ?: Util.lookupDefaultsConstructor(Headers::class.java)
            .also { constructorRef = it }
    // For input {"rows":[1,2]}, the mask ends as 0xFFFFFFFE, so rows is [1,2] and columns takes
    // its empty default.
    return localConstructor.newInstance(rows, columns, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: Headers?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rows")
    listOfIntAdapter.toJson(writer, value.rows)
    writer.name("columns")
    listOfIntAdapter.toJson(writer, value.columns)
    writer.endObject()
  }
}
