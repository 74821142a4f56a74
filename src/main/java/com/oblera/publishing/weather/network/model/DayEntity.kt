package com.oblera.publishing.weather.network.model

import kotlinx.serialization.Serializable

/**
 * One day of a forecast, hour by hour. A day without hours gives an empty list.
 */
@Serializable
data class DayEntity(
  val datetime: String,
  val hours: List<ForecastEntryEntity> = emptyList(),
)
