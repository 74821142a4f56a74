// Stand-in for the push registration: Firebase Cloud Messaging gives the device its token through Google Play
// services and Google's servers, and neither can be had on this machine (the app's own
// persistance/device/FirebaseDeviceTokenProvider asks FirebaseMessaging for it). Here the device's token is made
// once, at random, and kept in the app's preferences, as a registered device keeps its token; the push topics are
// synced under it with the push API (the stub's push handler). Bound in SaAppComponent where the app would bind
// the Firebase token provider.
package com.oblera.publishing.hermes.di.push

import android.content.Context
import com.oblera.publishing.hermes.core.push.device.DeviceTokenProvider
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Binds
import dagger.Module
import java.util.UUID
import javax.inject.Inject

@Module
abstract class PushRegistrationStandInModule {
    @Binds
    abstract fun bindDeviceTokenProvider(provider: StandInDeviceTokenProvider): DeviceTokenProvider
}

/** The token made for this installation on its first use, the same on every later use. */
class StandInDeviceTokenProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) : DeviceTokenProvider {
    override suspend fun token(): String {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return preferences.getString(KEY_TOKEN, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_TOKEN, it).apply() }
    }

    private companion object {
        const val PREFERENCES = "push_registration"
        const val KEY_TOKEN = "token"
    }
}
