/*
 * Reports the device's location state to Tracker each time the observed lifecycle reaches
 * ON_START, but only when that state differs from the last report. Each start combines whether
 * location services are on with the fine-location permission check into one
 * GeoLocationPermissionEvent. It then compares the event with the cached geolocationStatus, and
 * tracks and caches it only on a change. The cache starts null, so the first start reports.
 */
package com.oblera.publishing.hermes.tracking

import android.Manifest
import android.content.Context
import android.content.Context.LOCATION_SERVICE
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.oblera.publishing.hermes.core.events.GeoLocationPermissionEvent
import com.oblera.publishing.logger.Logger

class HermesGeoLocationStatusTracker(private val context: Context) : LifecycleObserver {
    /**
     * Public and mutable, so assigning it from outside changes what the next start treats as a
     * change.
     */
    var geolocationStatus: GeoLocationPermissionEvent? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        trackLocationPermissionStatus()
    }

    private fun trackLocationPermissionStatus() {
        val isLocationEnabled = isLocationServiceEnabled(context)
        val permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

        val status: GeoLocationPermissionEvent.Status

        when (permissionCheck) {
            // Permission has not been granted to the receiver.
            PackageManager.PERMISSION_DENIED -> status = GeoLocationPermissionEvent.Status.DENIED
            // Permission has been granted to the receiver.
            PackageManager.PERMISSION_GRANTED -> status = GeoLocationPermissionEvent.Status.AUTHORIZED_ALWAYS
            else -> status = GeoLocationPermissionEvent.Status.NOT_DETERMINED
        }

        val reportedStatus = GeoLocationPermissionEvent(isLocationEnabled, status)

        // Repeated foreground starts with an unchanged state emit no duplicate events.
        if (reportedStatus != geolocationStatus) {
            geolocationStatus = reportedStatus
            Logger.d("$TAG", "Geolocation status updated: $reportedStatus")
            Tracker.track(reportedStatus)
        }
    }

    companion object {
        private const val TAG = "HermesGeoLocationStatusTracker"

        fun isLocationServiceEnabled(context: Context): Boolean {
            val locationMode: Int

            // API 28 and later ask LocationManager directly; older releases read the secure
            // LOCATION_MODE setting, treating a missing value as off.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager
                locationManager.isLocationEnabled
            } else {
                locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF)
                locationMode != Settings.Secure.LOCATION_MODE_OFF
            }
        }
    }
}
