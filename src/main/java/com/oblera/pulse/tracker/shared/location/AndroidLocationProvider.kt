/*
 * Returns the most recent cached fix among enabled location providers, without requesting new
 * updates.
 */
package com.oblera.pulse.tracker.shared.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

/** Reads the freshest last known location of the enabled providers, given a location permission. */
internal class AndroidLocationProvider(private val context: Context) : LocationProvider {

    override fun getLocation(): PulseLocation? {
        // Either fine or coarse permission is enough; with neither, null is returned before the
        // system service is touched.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return null
        val manager = context.getSystemService(LocationManager::class.java) ?: return null
        return try {
            // Providers without a cached fix are skipped, and the newest fix by time wins. A
            // SecurityException raised by a provider also gives null.
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
                ?.let { PulseLocation(it.latitude, it.longitude, it.accuracy) }
        } catch (e: SecurityException) {
            null
        }
    }
}
