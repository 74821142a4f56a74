/*
 * Moshi adapter that reads and writes FirebaseSectionMenuItem JSON. fromJson collects the six
 * fields by name and records in a bitmask which optional ones appeared. It then builds the object
 * through the Kotlin defaults constructor, so absent fields take their declared defaults. A
 * missing or null title or type fails the read. toJson writes all six fields in a fixed order.
 */
package com.oblera.publishing.hermes.core.network.remoteconfig.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FirebaseSectionMenuItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FirebaseSectionMenuItem>() {
  /**
   * selectName returns indices in this order, so each when branch from 0 to 5 depends on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "url",
      "icon", "customTextColor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The defaults constructor is cached after the first fromJson; volatile lets other threads see
   * the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<FirebaseSectionMenuItem>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FirebaseSectionMenuItem").append(')') }

  override fun fromJson(reader: JsonReader): FirebaseSectionMenuItem {
    var id: String? = null
    var title: String? = null
    var type: String? = null
    var url: String? = null
    var icon: String? = null
    var customTextColor: String? = null
    // Cleared bits mark optional properties that were present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Bit i stands for the i-th constructor parameter, and bits 1 and 2 (title, type) are
          // never cleared. For example, JSON with only title, type and url leaves the mask at
          // 0xfffffff7, so id, icon and customTextColor get their defaults.
          mask = mask and 0xfffffffe.toInt()
        }
        // A title present with a null value throws here; a missing title throws later, at
        // construction.
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          customTextColor = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown keys are skipped, so extra JSON fields never break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<FirebaseSectionMenuItem> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(FirebaseSectionMenuItem::class.java).also {
        this.constructorRef = it }
    // The arguments follow the defaults-constructor shape: the parameters in order, then the mask,
    // then a null marker slot.
    return localConstructor.newInstance(
      id,
      title ?: throw Util.missingProperty("title", "title", reader),
      type ?: throw Util.missingProperty("type", "type", reader),
      url,
      icon,
      customTextColor,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: FirebaseSectionMenuItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("customTextColor")
    nullableStringAdapter.toJson(writer, value.customTextColor)
    writer.endObject()
  }
}
