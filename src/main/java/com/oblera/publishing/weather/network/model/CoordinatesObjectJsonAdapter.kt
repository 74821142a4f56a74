/*
 * Moshi adapter that reads and writes CoordinatesObject JSON by matching the two field names
 * against a prebuilt option list and passing each number to a shared Double adapter. fromJson
 * walks the object once, skipping unknown keys and keeping the last value seen when a key repeats.
 * It then throws if either field never appeared. toJson always writes lat before lon.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts [CoordinatesObject] to and from JSON.
 */
public class CoordinatesObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoordinatesObject>() {
  /**
   * The index of each name here (lat 0, lon 1) must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

  /**
   * Both fields are Double, so one adapter serves both of them.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "lat")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CoordinatesObject").append(')')
  }

  public override fun fromJson(reader: JsonReader): CoordinatesObject {
    var lat: Double? = null
    var lon: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat =
              doubleAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("lat", "lat", reader)
        }
        1 -> {
          lon =
              doubleAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("lon", "lon", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent field throws here; for example, {"lat":1.0} fails on lon.
    return CoordinatesObject(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CoordinatesObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value.lon)
    writer.endObject()
  }
}
