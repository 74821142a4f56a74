/*
 * Combines the permission state with whether location is enabled and turns them into a
 * LocationResult stream. Permission is held in a StateFlow that is refreshed only through
 * updateLocationPermission, which FragmentLocationPermissionRequest calls after each answer.
 * flatMapLatest restarts on every change and cancels a lookup still running.
 */
package com.oblera.publishing.hermes.location.permissions.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.oblera.publishing.hermes.location.permissions.location.permission.LocationPermissionProvider
import com.oblera.publishing.hermes.location.permissions.location.permission.UpdateLocationPermission
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The device location while the permission is granted and location is turned on.
 */
class LocationProvider(
    private val context: Context,
    private val locationEnabled: LocationEnabled,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
) : LocationPermissionProvider, UpdateLocationPermission {

    /**
     * Permission is checked once at construction. A grant made elsewhere, such as in system
     * settings, is not seen until updateLocationPermission runs.
     */
    private val permissionGranted = MutableStateFlow(checkPermission())

    override val isLocationPermissionGranted: Flow<Boolean> = permissionGranted

    override fun updateLocationPermission() {
        // Only the coarse location permission is checked here. A MutableStateFlow ignores an equal
        // value, so a refresh with no change emits nothing.
        permissionGranted.value = checkPermission()
    }

    /**
     * Loading, then the last known location; a device with none known yet stays loading.
     */
    fun getLocation(): Flow<LocationResult> =
        combine(permissionGranted, locationEnabled.isLocationEnabled) { granted, enabled -> granted to enabled }
            .distinctUntilChanged()
            .flatMapLatest { (granted, enabled) ->
                when {
                    // Permission is tested first, so a device with both denied permission and
                    // disabled location reports PermissionDenied.
                    !granted -> flowOf(LocationResult.PermissionDenied)
                    !enabled -> flowOf(LocationResult.LocationDisabled)
                    else -> flow {
                        // Loading is emitted again each time permission and enabled both turn
                        // true.
                        emit(LocationResult.LocationLoading)
                        // A null location or a failed task resumes with null, so nothing follows
                        // and the stream stays at LocationLoading.
                        lastLocation()?.let { emit(LocationResult.LocationAvailable(it)) }
                    }
                }
            }

    private fun checkPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * The continuation is resumed by exactly one of the two listeners, since a task ends either in
     * success or in failure.
     */
    @SuppressLint("MissingPermission")
    private suspend fun lastLocation(): Location? = suspendCancellableCoroutine { continuation ->
        fusedLocationProviderClient.lastLocation
            .addOnSuccessListener { continuation.resume(it) }
            .addOnFailureListener { continuation.resume(null) }
    }
}
