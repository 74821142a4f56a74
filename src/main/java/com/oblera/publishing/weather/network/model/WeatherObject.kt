/*
 * Holds the forecast list read from the JSON "items" key.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WeatherObject(@Json(name = "items") val forecasts: List<ForecastObject>)
