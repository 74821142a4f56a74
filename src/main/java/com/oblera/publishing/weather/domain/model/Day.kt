/*
 * A forecast day: its datetime text and the forecast entries for its hours.
 */
package com.oblera.publishing.weather.domain.model

data class Day(
    val datetime: String,
    val hours: List<ForecastEntry>,
)
