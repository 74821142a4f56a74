/*
 * Carries out each BrazeWrapper call through the static Appboy API or the Appboy instance for the
 * application. Switching the SDK on or off and wiping its data use static calls. User changes and
 * custom events fetch the instance on each call rather than keeping it.
 */
package com.oblera.publishing.hermes.tracking.braze

import android.app.Application
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.models.outgoing.AppboyProperties

/** [BrazeWrapper] over the Braze SDK's Appboy API. */
class AppboyBrazeWrapper(private val application: Application) : BrazeWrapper {
    override fun init() {
        // The instance is not kept; later calls fetch it again.
        Appboy.getInstance(application)
    }

    /** Session handling is always on. */
    override fun bind(iamEnabled: Boolean) {
        application.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener(true, iamEnabled))
    }

    override fun enableSdk() = Appboy.enableSdk(application)

    override fun disableSdk() = Appboy.disableSdk(application)

    override fun isSdkEnabled(): Boolean = !Appboy.isDisabled()

    override fun wipeData() = Appboy.wipeData(application)

    override fun changeUser(userId: String) = Appboy.getInstance(application).changeUser(userId)

    override fun logCustomEvent(eventName: String, properties: Map<String, String>) {
        val appboyProperties = AppboyProperties()
        // Each map entry becomes one string property; an empty map logs the event with no
        // properties.
        properties.forEach { (key, value) -> appboyProperties.addProperty(key, value) }
        Appboy.getInstance(application).logCustomEvent(eventName, appboyProperties)
    }
}
