package com.oblera.publishing.hermes.location.permissions.location.permission

/**
 * Told when the user has answered a location permission request.
 */
interface UpdateLocationPermission {
    fun updateLocationPermission()
}
