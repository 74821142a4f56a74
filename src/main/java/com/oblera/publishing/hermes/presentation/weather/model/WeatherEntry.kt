/*
 * Holds one forecast row, with every field kept as display text.
 */
package com.oblera.publishing.hermes.presentation.weather.model

data class WeatherEntry(
  val hour: String,
  val day: String,
  val temperature: String,
  val symbol: String,
)
