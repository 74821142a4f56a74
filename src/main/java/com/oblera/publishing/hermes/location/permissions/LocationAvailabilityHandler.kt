/*
 * Reports whether any enabled location provider other than the passive one exists. It exposes this
 * as a stream that starts with the current state and then emits true each time onLocationEnabled
 * is called.
 */
package com.oblera.publishing.hermes.location.permissions

import android.location.LocationManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class LocationAvailabilityHandler(private val locationManager: LocationManager) {

    private val locationEnabledSubject = PublishSubject.create<Boolean>()

    fun onLocationEnabled() {
        locationEnabledSubject.onNext(true)
    }

    fun getLocationAvailability(): Observable<Boolean> {
        return locationEnabledSubject
            .startWith(isLocationEnabled())
    }

    fun isLocationEnabled(): Boolean {
        val providers = locationManager.getProviders(true)
        return providers.any { provider -> provider != PASSIVE_LOCATION_PROVIDER }
    }

    companion object {
        private const val PASSIVE_LOCATION_PROVIDER = "passive"
    }
}
