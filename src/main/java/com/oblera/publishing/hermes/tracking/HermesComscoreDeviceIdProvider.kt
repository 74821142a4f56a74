/*
 * Supplies the device's advertising ID for Comscore tracking; callers always receive a String and
 * never an exception from the lookup.
 */
package com.oblera.publishing.hermes.tracking

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.logger.Logger

import io.oblera.svp.player.tracker.comscore.ComscoreDeviceIdProvider

import javax.inject.Inject

class HermesComscoreDeviceIdProvider @Inject constructor(@ApplicationContext private val context: Context) : ComscoreDeviceIdProvider {
    override suspend fun deviceId(): String =
        try {
            // A null ID becomes an empty string, the same value returned when the lookup fails.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
        } catch (exception: Exception) {
            // Lookup failures are logged and swallowed rather than propagated.
            Logger.e("HermesComscoreDeviceIdProvider", "Error while fetching deviceId", exception)

            ""
        }
}
