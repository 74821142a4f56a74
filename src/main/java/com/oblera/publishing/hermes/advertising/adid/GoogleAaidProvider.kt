/*
 * Fetches the Google advertising id in the background when initialization runs. It publishes the
 * id through a state flow that starts at null, and collectors see the current value at once and
 * each later change.
 */
package com.oblera.publishing.hermes.advertising.adid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.library_common_dagger.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** Reads Google's advertising id once the main activity starts; a limited-tracking id stays null. */
@Singleton
class GoogleAaidProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) : ActivityElementInitializer(), AaidProvider {
    private val aaid = MutableStateFlow<String?>(null)

    override fun getAaidFlow(): Flow<String?> = aaid

    override suspend fun doInitialize(): Boolean = try {
        // Google's lookup blocks and is not allowed on the main thread, so it runs on the IO
        // dispatcher.
        val info = withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(context) }
        // An id that comes with limited tracking enabled is stored as null.
        aaid.value = info.id?.takeUnless { info.isLimitAdTrackingEnabled }
        true
    } catch (exception: Exception) {
        false
    }
}
