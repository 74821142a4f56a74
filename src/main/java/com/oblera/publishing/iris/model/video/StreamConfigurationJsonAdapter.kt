/*
 * Converts StreamConfiguration objects to and from JSON objects holding a single properties list
 * of strings. The class's own default may stand in for a missing properties key. For that reason
 * fromJson does not call the normal constructor. It calls the constructor Kotlin provides for
 * default arguments and passes a bit mask of which parameters to default. That constructor is
 * found by reflection once and then cached.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreamConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("properties")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "properties")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StreamConfiguration").append(')') }

  @Volatile
  private var constructorRef: Constructor<StreamConfiguration>? = null

  public override fun fromJson(reader: JsonReader): StreamConfiguration {
    var properties1: List<String>? = null
    // Every bit starts set, meaning use the default; when properties is present, clearing bit 0
    // turns -1 into -2, so the parsed list is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            properties1 = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("properties", "properties", reader)
            // Clear the default bit for "properties" since it was present.
            mask0 = mask0 and 0x01.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<StreamConfiguration> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(StreamConfiguration::class.java).also { this.constructorRef =
        it }
    // The trailing null fills the marker parameter of the default-argument constructor; when
    // properties was absent, its null is ignored because bit 0 is still set.
    return localConstructor.newInstance(
        properties1,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: StreamConfiguration?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    listOfStringAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
