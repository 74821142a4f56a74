/*
 * Network model for one forecast day with its sun times, temperature range, wind direction and
 * hourly entries, where hours defaults to empty.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayObject(
    val datetime: String,
    val sunrise: String,
    val sunset: String,
    val temperatureMax: Int,
    val temperatureMin: Int,
    val windDirection: Int,
    val hours: List<ForecastEntryObject> = emptyList(),
)
