package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonClass

/**
 * Represents an entry in an array of forecasted events representing the meteorological forecast
 * at a specific time.
 */
@JsonClass(generateAdapter = true)
data class ForecastEntryObject(
    val datetime: String,

    val symbol: String,

    val temperature: Int,

    val feelsLike: Int,

    val windDirection: Int,

    val windSpeed: Float
)
