/*
 * Serializable forecast of day entries plus a timestamp string; both fields must be present when
 * decoding.
 */
package com.oblera.publishing.weather.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ForecastEntity(
	val days: List<DayEntity>,
	val timestamp: String,
)
