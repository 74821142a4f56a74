package com.oblera.publishing.hermes.location.permissions.location.permission

/**
 * Asks the user for the location permission, from the screen that shows the request.
 */
interface LocationPermissionRequest {
    fun requestPermission()
}
