package com.oblera.publishing.weather.network.model

import kotlinx.serialization.Serializable

/**
 * The forecast at one time: its Klart symbol and the temperature in degrees Celsius.
 */
@Serializable
data class ForecastEntryEntity(
  val datetime: String,
  val symbol: String,
  val temperature: Int,
)
