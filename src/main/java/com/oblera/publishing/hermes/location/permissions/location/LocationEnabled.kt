/*
 * Publishes whether device location is on as a flow, and can ask the user to enable it. A
 * StateFlow holds the status: it is seeded at construction and refreshed by a providers-changed
 * broadcast receiver. The init block ties that receiver's registration to the flow's subscriber
 * count. requestTurnOnLocationSettings works separately, checking high-accuracy settings and
 * showing the system's fix-it dialog when one is possible.
 */
package com.oblera.publishing.hermes.location.permissions.location

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

import androidx.core.location.LocationManagerCompat

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocationEnabled(
    private val context: Context,
    private val locationManager: LocationManager,
    coroutineScope: CoroutineScope,
) {
    /**
     * Seeded synchronously so new collectors get a real value at once; as a StateFlow it skips
     * re-emitting an unchanged status.
     */
    private val _isLocationEnabled = MutableStateFlow(checkLocationEnabledStatus())
    val isLocationEnabled: Flow<Boolean> = _isLocationEnabled
    /**
     * Guards handleReceiverRegistration against registering twice or unregistering a receiver that
     * was never registered.
     */
    private var receiverRegistered = false
    private val locationEnabledBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The broadcast's contents are ignored; the status is re-read from the LocationManager
            // each time.
            _isLocationEnabled.value = checkLocationEnabledStatus()
        }
    }

    init {
        // The receiver is only registered while someone collects the flow
        _isLocationEnabled.subscriptionCount
            .onEach { count -> handleReceiverRegistration(count > 0) }
            .launchIn(coroutineScope)
    }

    fun checkLocationEnabledStatus(): Boolean =
        LocationManagerCompat.isLocationEnabled(locationManager)

    fun requestTurnOnLocationSettings(activity: Activity) {
        val locationRequest = LocationRequest.create().apply {
            // Asking for high accuracy makes the check fail if settings would not allow precise
            // location.
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        LocationServices
            .getSettingsClient(context)
            .checkLocationSettings(builder.build())
            .addOnCompleteListener { task ->
                try {
                    // Throws the ApiException the task failed with; on success nothing further is
                    // done.
                    task.getResult(ApiException::class.java)
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        // Only this status code is acted on; any other failure code is silently
                        // ignored.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                            // Location settings are off, but can be fixed
                            (exception as? ResolvableApiException)?.startResolutionForResult(
                                activity,
                                REQUEST_CHECK_SETTINGS
                            )
                    }
                }
            }
    }

    private fun handleReceiverRegistration(shouldRegister: Boolean) {
        when {
            // For subscriber counts 0→1→2→1→0, registration happens at 1, nothing changes at 2 or
            // back at 1, and unregistration happens at 0.
            shouldRegister && !receiverRegistered -> {
                context.registerReceiver(
                    locationEnabledBroadcastReceiver,
                    IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
                )
                receiverRegistered = true
            }
            !shouldRegister && receiverRegistered -> {
                context.unregisterReceiver(locationEnabledBroadcastReceiver)
                receiverRegistered = false
            }
        }
    }

    companion object {
        /**
         * The request code the activity receives with the resolution dialog's result.
         */
        private const val REQUEST_CHECK_SETTINGS = 100
    }
}
