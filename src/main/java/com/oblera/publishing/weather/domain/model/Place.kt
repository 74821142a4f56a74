package com.oblera.publishing.weather.domain.model

/**
 * A Klart place; the urlized names build its forecast page's address.
 */
data class Place(
    val id: String,
    val name: String,
    val countryCode: String,
    val urlizedName: String,
    val urlizedRegion: String,
    val coordinates: Coordinates,
) {
    data class Coordinates(val lat: Double, val lon: Double)
}
