/*
 * Turns the device's location results into WeatherPlace states. An available location is sent to
 * the KlartService place lookup. Missing permission or a missing provider maps straight to its own
 * state without a network call. Nothing here catches errors, so a failed lookup reaches the
 * subscriber as an error on the stream.
 */
package com.oblera.publishing.hermes.weather.place

import com.oblera.publishing.hermes.location.permissions.HermesGdprLocation
import com.oblera.publishing.hermes.location.permissions.LocationProvider
import com.oblera.publishing.weather.domain.converters.convert
import com.oblera.publishing.weather.network.KlartService

import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxSingle

class WeatherPlaceProvider(
    private val locationProvider: LocationProvider,
    private val klartService: KlartService
) {
    /**
     * Always emits Loading first, then one state per location emission; switchMap drops the
     * lookup for an older location once a newer location arrives.
     */
    fun getPlace(): Observable<WeatherPlace> =
        locationProvider.getCurrentLocation().switchMap {
            when (it) {
                is LocationProvider.LocationData.LocationAvailable -> getPlaceForLocation(it.hermesGdprLocation)
                is LocationProvider.LocationData.NoLocationPermission -> Observable.just(
                    WeatherPlace.PermissionDenied(
                        shouldShowRationale = it.shouldShowRationale
                    )
                )
                is LocationProvider.LocationData.NoProvider -> Observable.just(WeatherPlace.NoLocationProvider)
            }
        }.startWith(WeatherPlace.Loading)

    /**
     * Wraps the suspending KlartService call in a Single so its result can join the Rx chain used
     * by getPlace.
     */
    private fun getPlaceForLocation(location: HermesGdprLocation): Observable<WeatherPlace> =
        rxSingle {
            klartService.getPlaces(
                location.latitude.toString(),
                location.longitude.toString()
            )
        }.map { placeListObject ->
            if (placeListObject.places.isEmpty()) {
                WeatherPlace.PlaceNotFound
            } else {
                WeatherPlace.GpsPlace(placeListObject.places.first().convert())
            }
        }.toObservable()
}
