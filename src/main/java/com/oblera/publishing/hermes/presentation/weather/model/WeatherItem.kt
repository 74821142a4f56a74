/*
 * A list item for one place's weather, carrying its forecast rows as WeatherEntry values.
 */
package com.oblera.publishing.hermes.presentation.weather.model

import com.oblera.publishing.adapter.Item

data class WeatherItem(
  override val id: Any?,
  val placeName: String,
  val countryCode: String,
  val urlizedName: String,
  val urlizedRegion: String,
  val weatherEntries: List<WeatherEntry>,
) : Item
