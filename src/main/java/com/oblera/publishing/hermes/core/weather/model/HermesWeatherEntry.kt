package com.oblera.publishing.hermes.core.weather.model

/** One hour of a forecast: its [time] ("HH:mm"), the weekday label if any, and the weather. */
data class HermesWeatherEntry(
    val time: String,
    val day: String,
    val temperature: String,
    val symbol: String,
) {
    val hour: String get() = time
}
