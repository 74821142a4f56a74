/*
 * Reports how much location access the app holds, as one of three Pulse permission states, by
 * asking the permissions handler about individual Android location permissions. Only coarse
 * location is checked for the foreground grant, and only background location is checked beyond
 * that, with the rule depending on the OS version.
 */
package com.oblera.publishing.hermes.pulse.creators.helper

import android.Manifest
import android.content.Context
import android.os.Build
import com.oblera.publishing.hermes.location.permissions.PermissionsHandler

class AndroidPulsePermissionHelper(private val context: Context, private val permissionsHandler: PermissionsHandler) : PulsePermissionHelper {
    override val permissionState: PulsePermissionHelper.PulseLocationPermissionState
        get() {
            // Starts from DENIED and upgrades to the foreground-only state if coarse location is
            // granted.
            var state = PulsePermissionHelper.PulseLocationPermissionState.DENIED
            if (permissionsHandler.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                state = PulsePermissionHelper.PulseLocationPermissionState.ONLY_WHILE_USING_APP
            }
            // ACCESS_BACKGROUND_LOCATION exists only from API 29. A background grant outranks the
            // foreground-only state, and older versions report HAS_PERMISSIONS once location is granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // This check does not depend on the coarse result, so a background grant alone
                // still yields HAS_PERMISSIONS. Without it, the foreground-derived state is
                // returned.
                if (permissionsHandler.isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    return PulsePermissionHelper.PulseLocationPermissionState.HAS_PERMISSIONS
                }
            } else if (state != PulsePermissionHelper.PulseLocationPermissionState.DENIED) {
                return PulsePermissionHelper.PulseLocationPermissionState.HAS_PERMISSIONS
            }
            return state
        }
}
