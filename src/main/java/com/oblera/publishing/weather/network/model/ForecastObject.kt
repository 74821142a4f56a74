/*
 * Moshi-parsed forecast: day entries plus a timestamp kept as text.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ForecastObject(
    val days: List<DayObject>,
    val timestamp: String
)
