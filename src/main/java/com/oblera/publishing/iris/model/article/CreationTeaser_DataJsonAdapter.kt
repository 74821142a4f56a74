/*
 * Converts CreationTeaser.Data to and from a JSON object with the keys "type" and "items", handing
 * each value to an adapter obtained from the Moshi instance. Reading collects both fields and
 * tracks in a bit mask which defaultable parameters were present. It then builds the result
 * through a constructor that is looked up once and cached. Writing always emits both keys in a
 * fixed order.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreationTeaser_DataJsonAdapter(moshi: Moshi) : JsonAdapter<CreationTeaser.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val listOfItemAdapter: JsonAdapter<List<CreationTeaser.Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CreationTeaser.Item::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<CreationTeaser.Data>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"CreationTeaser.Data"})"

  override fun fromJson(reader: JsonReader): CreationTeaser.Data {
    var type: String? = null
    var items: List<CreationTeaser.Item>? = null
    // Each set bit marks a constructor parameter left to its default. Bit 1 stands for items; type
    // never has its bit cleared because it must be present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // type (String)
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          // items (List<CreationTeaser.Item>)
          items = listOfItemAdapter.fromJson(reader)
          if (items == null) {
            throw Util.unexpectedNull("items", "items", reader)
          }
          // Clears bit 1: -1 and 0xfffffffd gives -3, so the constructor keeps the parsed items
          // instead of its default.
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
    // @Volatile makes a constructor stored by one thread visible to the others, and later calls
    // reuse it.
    val localConstructor: Constructor<CreationTeaser.Data> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(CreationTeaser.Data::class.java).also { this.constructorRef = it }
    // An explicit null type already failed while reading, and an absent one fails here. The
    // trailing null fills the marker parameter of Kotlin's defaults constructor.
    return localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        items,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CreationTeaser.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("items")
    listOfItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
