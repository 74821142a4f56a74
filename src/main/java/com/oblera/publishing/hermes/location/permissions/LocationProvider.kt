/*
 * Turns the stream of location statuses into LocationData. Each new status replaces the previous
 * result through switchMap, dropping any lookup still pending. The Ready status reads the fused
 * client's last location once and rounds it with HermesGdprLocation.createFromLocation, while the
 * other statuses map straight to a reason.
 */
package com.oblera.publishing.hermes.location.permissions

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * The device location (GDPR-rounded) while the permission is granted and location is on, else why
 * it is not known.
 */
class LocationProvider internal constructor(
    private val locationReadyProvider: LocationReadyProvider,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
) {

    /**
     * The class is sealed, so the when expression in getCurrentLocation must cover every case.
     */
    sealed class LocationData {
        data class LocationAvailable(val hermesGdprLocation: HermesGdprLocation) : LocationData()
        data class NoLocationPermission(val shouldShowRationale: Boolean) : LocationData()
        object NoProvider : LocationData()
    }

    /**
     * A device with no known location yet emits nothing until the status changes.
     */
    fun getCurrentLocation(): Observable<LocationData> =
        locationReadyProvider.getLocationReady().switchMap { status ->
            when (status) {
                // The Maybe completes empty on a null location or a failed task, so this status
                // then yields no item.
                LocationStatus.Ready -> lastLocation()
                    .map<LocationData> { LocationData.LocationAvailable(HermesGdprLocation.createFromLocation(it)) }
                    .toObservable()
                is LocationStatus.NoPermissions -> Observable.just(LocationData.NoLocationPermission(status.shouldShowRationale))
                LocationStatus.LocationDisabled -> Observable.just(LocationData.NoProvider)
            }
        }

    /**
     * This is only reached from the Ready branch, where the permission is taken as granted.
     */
    @SuppressLint("MissingPermission")
    private fun lastLocation(): Maybe<Location> = Maybe.create { emitter ->
        fusedLocationProviderClient.lastLocation
            .addOnSuccessListener { location -> if (location != null) emitter.onSuccess(location) else emitter.onComplete() }
            .addOnFailureListener { emitter.onComplete() }
    }
}
