/*
 * Reads the Google advertising id on the IO dispatcher, because the Play services call blocks. It
 * gives null when the user limits ad tracking or the call throws, and logs a warning in the second
 * case.
 */
package com.oblera.pulse.tracker.shared.utils

import android.content.Context
import co.touchlab.kermit.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the Google advertising id; none when ad tracking is limited or Play services fail. */
internal class AndroidAaidProvider(
    private val context: Context,
    private val logger: Logger,
) : AdvertisingIdentifierProvider {

    override suspend fun retrieveAdvertisingId(): String? = withContext(Dispatchers.IO) {
        try {
            // takeUnless gives null when tracking is limited, so the id is returned only when it
            // is allowed.
            AdvertisingIdClient.getAdvertisingIdInfo(context).takeUnless { it.isLimitAdTrackingEnabled }?.id
        } catch (e: Exception) {
            logger.w(throwable = e, tag = "AndroidAaidProvider") { "No advertising id" }
            null
        }
    }
}
