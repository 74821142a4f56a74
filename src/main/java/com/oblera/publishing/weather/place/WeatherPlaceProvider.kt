/*
 * Turns location updates into weather place states. getPlace maps each LocationResult to a
 * WeatherPlace, and only an available location triggers a place lookup through klartService.
 * Loading is emitted before the upstream starts, so every collector sees Loading first.
 */
package com.oblera.publishing.weather.place

import android.location.Location
import com.oblera.publishing.hermes.location.permissions.location.LocationProvider
import com.oblera.publishing.hermes.location.permissions.location.LocationResult
import com.oblera.publishing.weather.domain.converters.convert
import com.oblera.publishing.weather.network.KlartService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

@Suppress("MagicNumber")
class WeatherPlaceProvider(
    private val locationProvider: LocationProvider,
    private val klartService: KlartService,
) {
    /**
     * The map lambda suspends, so each lookup finishes before the next location is handled. An
     * exception from getPlaces is not caught here and ends the flow.
     */
    fun getPlace(): Flow<WeatherPlace> =
        locationProvider.getLocation()
            .map { locationResult ->
                when (locationResult) {
                    LocationResult.LocationLoading -> WeatherPlace.Loading
                    is LocationResult.LocationAvailable -> {
                        getPlaceForLocation(locationResult.location)
                    }

                    LocationResult.PermissionDenied -> WeatherPlace.PermissionDenied
                    LocationResult.LocationDisabled -> WeatherPlace.NoLocationProvider
                }
            }
            .onStart { emit(WeatherPlace.Loading) }

    /**
     * Coordinates are sent as Double.toString text, for example 59.33 becomes "59.33".
     */
    private suspend fun getPlaceForLocation(location: Location): WeatherPlace {
        val placesEntity = klartService.getPlaces(
            location.latitude.toString(),
            location.longitude.toString()
        )

        // An empty result gives PlaceNotFound. Otherwise only the first place is converted and any
        // others are ignored.
        return if (placesEntity.places.isEmpty()) {
            WeatherPlace.PlaceNotFound
        } else {
            WeatherPlace.GpsPlace(placesEntity.places.first().convert())
        }
    }
}
