/*
 * Combines the permission state, location availability and the rationale flag into one
 * LocationStatus stream. The starting permission value is read when getLocationReady is called.
 */
package com.oblera.publishing.hermes.location.permissions

import android.Manifest
import android.content.Context
import io.reactivex.Observable

internal class LocationReadyProvider(
    private val permissionsHandler: PermissionsHandler,
    private val locationPermissionsHandler: LocationPermissionsHandler,
    private val locationAvailabilityHandler: LocationAvailabilityHandler,
    private val context: Context,
    private val shouldShowRationaleProvider: ShouldShowRationaleProvider,
) {

    /**
     * Starts from the current permission state, then follows grant results. switchMap drops earlier
     * inner subscriptions, so only the latest permission value drives the status;
     * distinctUntilChanged drops repeats.
     */
    fun getLocationReady(): Observable<LocationStatus> =
        locationPermissionsHandler.getPermissionGrantedObservable()
            .startWith(
                permissionsHandler.isPermissionGranted(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ))
            .switchMap { isPermissionGranted ->
                locationAvailabilityHandler.getLocationAvailability().flatMap { isLocationGranted ->
                    when {
                        // With permission and location both true the status is Ready. Further true
                        // availability values are then dropped as repeats.
                        isPermissionGranted && isLocationGranted -> Observable.just(LocationStatus.Ready)
                        // Permission is checked before location, so a missing permission gives
                        // NoPermissions even when location is off. Each value from the rationale
                        // stream is mapped to its own status.
                        !isPermissionGranted -> {
                            shouldShowRationaleProvider.shouldShowRationale(
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ).map { shouldShowRationale -> LocationStatus.NoPermissions(shouldShowRationale) }
                        }
                        else -> {
                            // Reached only when permission is granted and location is off.
                            Observable.just(LocationStatus.LocationDisabled)
                        }
                    }
                }
            }
            .distinctUntilChanged()
}
