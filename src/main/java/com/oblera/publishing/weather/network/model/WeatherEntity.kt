/*
 * Deserializes a forecast response whose "items" JSON array fills the forecasts list.
 */
package com.oblera.publishing.weather.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeatherEntity(
    @SerialName("items")
    val forecasts: List<ForecastEntity>
)
