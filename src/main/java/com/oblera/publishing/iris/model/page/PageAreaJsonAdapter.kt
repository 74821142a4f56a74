/*
 * Reads and writes PageArea as a JSON object with a required string "name" and a string list
 * "items", and neither may be JSON null. A missing name throws. A missing items key is left to
 * PageArea's own default, which the adapter reaches through Kotlin's defaults constructor, found
 * by reflection and cached.
 */
package com.oblera.publishing.iris.model.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageAreaJsonAdapter(moshi: Moshi) : JsonAdapter<PageArea>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "items")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PageArea").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<PageArea>? = null

  override fun fromJson(reader: JsonReader): PageArea {
    var name: String? = null
    var items: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull, which is different from the missingProperty
        // error thrown later when the key is absent.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          items = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("items", "items", reader)
          // mask0 starts at -1, meaning every parameter is defaulted, and clearing bit 1 marks
          // items, the second parameter, as supplied; for example, -1 and 0xfffffffd gives -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Two threads may race to do the lookup, but either result is valid, so the field only saves
    // later calls from repeating it.
    val localConstructor = this.constructorRef ?: Util.lookupDefaultsConstructor(
        PageArea::class.java).also {
      this.constructorRef = it
    }
    // When items is absent, the null passed here is ignored because its mask bit stays set, and
    // the trailing null fills the defaults constructor's marker parameter.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        items,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PageArea?) {
    if (value == null) {
      // This adapter does not write nulls itself and relies on a nullSafe wrapper for that.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("items")
    listOfStringAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
