/*
 * Domain model for a single forecast reading: time, symbol, temperatures and wind.
 */
package com.oblera.publishing.weather.domain.model

data class ForecastEntry(
    val datetime: String,
    val symbol: String,
    val temperature: Int,
    val feelsLike: Int,
    val windDirection: Int,
    val windSpeed: Float
)
