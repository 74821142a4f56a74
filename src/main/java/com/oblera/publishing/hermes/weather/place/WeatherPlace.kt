/*
 * Lists every state the weather place lookup can report: loading, three reasons no place is
 * available, or a resolved Place wrapped as SelectedPlace or GpsPlace.
 */
package com.oblera.publishing.hermes.weather.place

import com.oblera.publishing.weather.domain.model.Place

sealed class WeatherPlace {
    object Loading : WeatherPlace()
    object PlaceNotFound : WeatherPlace()
    object NoLocationProvider : WeatherPlace()
    class PermissionDenied(val shouldShowRationale: Boolean) : WeatherPlace()
    data class SelectedPlace(val place: Place) : WeatherPlace()
    data class GpsPlace(val place: Place) : WeatherPlace()
}
