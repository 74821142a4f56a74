package com.oblera.publishing.hermes.core.weather.model

/** A forecast's place; the urlized names build its forecast page's address. */
data class HermesWeatherPlace(
    val name: String,
    val countryCode: String,
    val urlizedName: String,
    val urlizedRegion: String,
    val latitude: Double,
    val longitude: Double,
) {
    val placeName: String get() = name
}
