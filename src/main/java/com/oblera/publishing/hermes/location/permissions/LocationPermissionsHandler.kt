/*
 * Requests fine-location permission and, when the location settings fall short of high accuracy,
 * asks the Play services settings client to show a resolution dialog. Grant results arrive from
 * both the activity-result launcher and PermissionsResultEmitter, and both feed one
 * BehaviorSubject that replays the latest value to new subscribers. init must run with an
 * AppCompatActivity before requestPermissions: launcher is lateinit, and the cast fails for other
 * activity types.
 */
package com.oblera.publishing.hermes.location.permissions

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

const val PERMISSIONS_REQUEST = 1

class LocationPermissionsHandler internal constructor(
    internal val permissionsHandler: PermissionsHandler,
    permissionsResultEmitter: PermissionsResultEmitter,
    private val locationAvailabilityHandler: LocationAvailabilityHandler
) {
    private val permissionGrantedSubject = BehaviorSubject.create<Boolean>()
    private lateinit var launcher: ActivityResultLauncher<String>

    init {
        permissionsResultEmitter.getPermissionRequestsResults().subscribe(permissionGrantedSubject)
    }

    fun init(activity: Activity) {
        // registerForActivityResult must be called before the activity is started, so init belongs
        // in the activity's creation phase.
        launcher = (activity as AppCompatActivity).registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            isPermissionGranted ->
            permissionsHandler.setFirstTimeAskingPermission(Manifest.permission.ACCESS_FINE_LOCATION, false)
            permissionGrantedSubject.onNext(isPermissionGranted)
            // Runs after any answer, granted or not, so the settings check always follows the
            // permission dialog.
            if (!locationAvailabilityHandler.isLocationEnabled()) {
                showTurnOnLocationPrompt(activity)
            }
        }
    }

    fun requestPermissions(activity: Activity) {
        if (!permissionsHandler.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            // The permission is already held, so only the location settings are checked.
            showTurnOnLocationPrompt(activity)
        }
    }

    private fun showTurnOnLocationPrompt(activity: Activity) {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val result = LocationServices.getSettingsClient(activity)
            .checkLocationSettings(builder.build())

        result.addOnCompleteListener { task ->
            try {
                // Returns normally when the settings already satisfy the request, and throws
                // ApiException on failure.
                task.getResult(ApiException::class.java)
            } catch (ex: ApiException) {
                when (ex.statusCode) {
                    // Only this status shows a dialog, and its request code 100 reaches the
                    // activity's result callback. Other status codes are ignored.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        val resolvable = ex as? ResolvableApiException
                        resolvable?.startResolutionForResult(activity, 100)
                    }
                }
            }
        }
    }

    fun getPermissionGrantedObservable(): Observable<Boolean> = permissionGrantedSubject
}
