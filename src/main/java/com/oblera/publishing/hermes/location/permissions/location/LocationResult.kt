package com.oblera.publishing.hermes.location.permissions.location

import android.location.Location

/**
 * Where the device is, or why that is not known.
 */
sealed class LocationResult {
    object LocationLoading : LocationResult()
    data class LocationAvailable(val location: Location) : LocationResult()
    object PermissionDenied : LocationResult()
    object LocationDisabled : LocationResult()
}
