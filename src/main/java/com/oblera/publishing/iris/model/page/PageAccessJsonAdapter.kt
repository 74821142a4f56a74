/*
 * Converts PageAccess to and from a JSON object with two optional keys: "restrictions", a list of
 * strings whose entries may be null, and "control", a nested PageControl handled by the
 * PageControl adapter that Moshi provides. Reading starts both fields as null, fills in the keys
 * it finds, skips any other key, and then builds PageAccess. Writing emits both names in a fixed
 * order and hands each value, null or not, to its child adapter.
 */
package com.oblera.publishing.iris.model.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageAccessJsonAdapter(moshi: Moshi) : JsonAdapter<PageAccess>() {
  /**
   * Index 0 and index 1 match the when branches in fromJson, so reordering these names changes
   * which field a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("restrictions", "control")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "restrictions")

  private val nullablePageControlAdapter: JsonAdapter<PageControl?> =
      moshi.adapter(PageControl::class.java, emptySet(), "control")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PageAccess").append(')')
    }

  override fun fromJson(reader: JsonReader): PageAccess {
    var restrictions: List<String?>? = null
    var control: PageControl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name that is not in options.
      when (reader.selectName(options)) {
        0 -> restrictions = nullableListOfNullableStringAdapter.fromJson(reader)
        1 -> control = nullablePageControlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with the name so that the reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its field null, and if a key repeats, the last value wins.
    return PageAccess(
        restrictions = restrictions,
        control = control
    )
  }

  override fun toJson(writer: JsonWriter, value: PageAccess?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restrictions")
    nullableListOfNullableStringAdapter.toJson(writer, value.restrictions)
    writer.name("control")
    nullablePageControlAdapter.toJson(writer, value.control)
    writer.endObject()
  }
}
