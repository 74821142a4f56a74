package com.oblera.publishing.hermes.location.permissions.location.permission

import kotlinx.coroutines.flow.Flow

/**
 * Whether the app may read the device location, as it changes.
 */
interface LocationPermissionProvider {
    val isLocationPermissionGranted: Flow<Boolean>
}
