package com.oblera.publishing.weather.place

import com.oblera.publishing.weather.domain.model.Place

/**
 * Each state of the place lookup; only GpsPlace carries a resolved Place.
 */
sealed class WeatherPlace {
    object Loading : WeatherPlace()
    object PlaceNotFound : WeatherPlace()
    object NoLocationProvider : WeatherPlace()
    object PermissionDenied : WeatherPlace()
    data class GpsPlace(val place: Place) : WeatherPlace()
}
