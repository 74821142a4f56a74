package com.oblera.publishing.hermes.location.permissions.location.permission

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Asks for the location permission from [fragment], which must not be created yet; the answer
 * goes to [updateLocationPermission].
 */
class FragmentLocationPermissionRequest(
    fragment: Fragment,
    private val updateLocationPermission: UpdateLocationPermission,
) : LocationPermissionRequest {

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        updateLocationPermission.updateLocationPermission()
    }

    override fun requestPermission() = launcher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
}
