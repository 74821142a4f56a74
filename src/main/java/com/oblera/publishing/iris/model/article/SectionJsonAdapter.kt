/*
 * Converts Section objects to and from JSON with Moshi, reading and writing the parent Section
 * through a nullable Section adapter taken from the same Moshi instance. Reading gathers each
 * field, skips unknown names and builds the object through the cached Kotlin default-arguments
 * constructor, with a bitmask marking title and isEnabled as present. statisticsName is the only
 * field whose absence is an error.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "isEnabled",
      "parent", "statisticsName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEnabled")

  private val nullableSectionAdapter: JsonAdapter<Section?> = moshi.adapter(Section::class.java,
      emptySet(), "parent")

  @Volatile
  private var constructorRef: Constructor<Section>? = null


  override fun toString(): kotlin.String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Section").append(')')
    }

  override fun fromJson(reader: JsonReader): Section? {
    var id: kotlin.String? = null
    var title: kotlin.String? = null
    // While bit 2 stays set, the constructor ignores this false and applies the class default for
    // isEnabled.
    var isEnabled: Boolean? = false
    var parent: Section? = null
    var statisticsName: kotlin.String? = null
    // Bit 1 (title) and bit 2 (isEnabled) are cleared when read; with both present, -1 and ~2 and
    // ~4 = -7. id and parent have no bit, so an absent key and a null both pass null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
              "isEnabled", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          parent = nullableSectionAdapter.fromJson(reader)
        }
        4 -> {
          // statisticsName shares the title adapter, so an explicit null throws here too, and
          // unlike title an absent key throws after the loop.
          statisticsName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "statisticsName", "statisticsName", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Section> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(Section::class.java).also {
        this.constructorRef = it
      }
    // title may still be null here, which works only because its mask bit stays set and makes the
    // constructor use the default instead.
    return localConstructor.newInstance(
        id,
        title,
        isEnabled,
        parent,
        statisticsName ?: throw Util.missingProperty("statisticsName", "statisticsName", reader),
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value_: Section?) {
    // Only non-null values are written; to write a nullable Section, wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("parent")
    nullableSectionAdapter.toJson(writer, value_.parent)
    writer.name("statisticsName")
    stringAdapter.toJson(writer, value_.statisticsName)
    writer.endObject()
  }
}
