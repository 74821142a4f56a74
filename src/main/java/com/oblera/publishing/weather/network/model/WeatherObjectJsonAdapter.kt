/*
 * Reads and writes a WeatherObject as a JSON object with the single key "items", which holds the
 * forecast list. It hands the list itself to a Moshi adapter for List<ForecastObject>.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class WeatherObjectJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * A parameterized type is needed here because List::class.java alone would lose the
   * ForecastObject element type to erasure.
   */
  private val listOfForecastObjectAdapter: JsonAdapter<List<ForecastObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ForecastObject::class.java), emptySet(), "forecasts")

  /**
   * 35 is the length of "GeneratedJsonAdapter(WeatherObject)": 21 plus 13 plus 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WeatherObject").append(')')
     }

  override fun fromJson(reader: JsonReader): WeatherObject {
    var forecasts: List<ForecastObject>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "items" throws an error that names both the property "forecasts" and
          // the JSON key "items".
          forecasts = listOfForecastObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forecasts",
              "items", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "items" key throws here, while an empty array passes and gives an empty list.
    var result = WeatherObject(
        forecasts = forecasts ?: throw Util.missingProperty("forecasts", "items", reader)
    )
    return result
  }

  /**
   * A null value throws; use nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value: WeatherObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfForecastObjectAdapter.toJson(writer, value.forecasts)
    writer.endObject()
  }
}
