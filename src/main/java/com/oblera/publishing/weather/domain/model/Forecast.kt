/*
 * Domain model pairing a list of forecast days with a timestamp string.
 */
package com.oblera.publishing.weather.domain.model

data class Forecast(
    val days: List<Day>,
    val timestamp: String
)
