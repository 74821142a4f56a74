// Stand-in, compiled with the tests only, for Google Play services' location service, which runs in the device's Play
// services app and so not on the host. On the test class path it comes before the location library's LocationServices.
// Its fused location client answers the newest last location that the host's LocationManager knows (Robolectric's
// shadow sets it); its settings client answers that the settings suit while a provider other than the passive one is
// on, else that they need the system's location settings. Other members of the clients are not there.
package com.google.android.gms.location

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy

object LocationServices {

    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client("getLastLocation") {
        val manager = context.locationManager()
        try {
            Tasks.forResult(manager.getProviders(true).mapNotNull(manager::getLastKnownLocation).maxByOrNull { it.time })
        } catch (e: SecurityException) {
            Tasks.forException<Location>(e)
        }
    }

    @JvmStatic
    fun getSettingsClient(activity: Activity): SettingsClient = getSettingsClient(activity as Context)

    @JvmStatic
    fun getSettingsClient(context: Context): SettingsClient = client("checkLocationSettings") {
        if (context.locationManager().getProviders(true).any { it != LocationManager.PASSIVE_PROVIDER }) {
            Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
        } else {
            val settings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            val resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE)
            Tasks.forException<LocationSettingsResponse>(ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, resolution)))
        }
    }

    private fun Context.locationManager() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private inline fun <reified T> client(member: String, crossinline answer: () -> Task<*>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == member) answer() else throw UnsupportedOperationException(method.name)
        } as T
}
