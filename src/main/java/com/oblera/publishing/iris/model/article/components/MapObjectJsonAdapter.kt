/*
 * Converts a map component between JSON and MapObject using Moshi. fromJson requires zoom,
 * location and bounds. It treats requires and fallbackFor as optional by clearing their mask bits
 * when they are read. Once the object has ended, it calls the cached Kotlin defaults constructor.
 * toJson writes the five fields in a fixed order, and location is written under the same key it is
 * read from.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.MapBounds
import com.oblera.publishing.iris.model.article.MapPoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.lookupDefaultsConstructor
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MapObjectJsonAdapter(moshi: Moshi) : JsonAdapter<MapObject>() {

  /**
   * The index of each name here is what selectName returns and what the when branches match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zoom", "location", "bounds", "requires", "fallbackFor")
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "zoom")
  private val pointAdapter: JsonAdapter<MapPoint> = moshi.adapter(MapPoint::class.java, emptySet(), "location")
  private val boundsAdapter: JsonAdapter<MapBounds> = moshi.adapter(MapBounds::class.java, emptySet(), "bounds")
  private val requiresAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "requires")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MapObject>? = null

  override fun toString(): kotlin.String {
    // 31 is the exact length: the 21-character prefix, 9 for MapObject and 1 for the parenthesis.
    return StringBuilder(31).apply { append("GeneratedJsonAdapter(").append("MapObject").append(')') }.toString()
  }

  override fun fromJson(reader: JsonReader): MapObject {
    var mask0 = -1
    var zoom: Float? = null
    var mapPoint: MapPoint? = null
    var bounds: MapBounds? = null
    var requires: List<String>? = null
    var fallbackFor: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {

        // Any of these three keys holding JSON null fails here; if one is absent, the failure
        // comes only in the constructor call below.
        0x00 -> zoom = floatAdapter.fromJson(reader) ?: throw unexpectedNull("zoom", "zoom", reader)
        0x01 -> mapPoint = pointAdapter.fromJson(reader) ?: throw unexpectedNull("location", "location", reader)
        0x02 -> bounds = boundsAdapter.fromJson(reader) ?: throw unexpectedNull("bounds", "bounds", reader)
        // requires is argument index 3, so its bit is 8; fallbackFor at index 4 uses 16.
        0x03 -> {
          requires = requiresAdapter.fromJson(reader) ?: throw unexpectedNull("requires", "requires", reader)
          mask0 = mask0 and 8.inv()
        }
        0x04 -> {
          fallbackFor = requiresAdapter.fromJson(reader) ?: throw unexpectedNull("fallbackFor", "fallbackFor", reader)
          mask0 = mask0 and 16.inv()
        }
        -1 ->  { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()

    val constructor = this.constructorRef ?: lookupDefaultsConstructor(MapObject::class.java).also { this.constructorRef = it }
    // If only requires was read, mask0 is -1 and ~8, which is -9; bit 16 stays set, so the null
    // fallbackFor takes its default. The trailing null fills the constructor's marker parameter.
    return constructor.newInstance(
      zoom ?: throw missingProperty("zoom", "zoom", reader),
      mapPoint ?: throw missingProperty("location", "location", reader),
      bounds ?: throw missingProperty("bounds", "bounds", reader),
      requires,
      fallbackFor,
      mask0,
      null
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: MapObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("zoom")
    floatAdapter.toJson(writer, value.zoom)
    writer.name("location")
    pointAdapter.toJson(writer, value.location)
    writer.name("bounds")
    boundsAdapter.toJson(writer, value.bounds)
    writer.name("requires")
    requiresAdapter.toJson(writer, value.requires)
    writer.name("fallbackFor")
    requiresAdapter.toJson(writer, value.fallbackFor)
    writer.endObject()
  }
}
