package com.oblera.publishing.hermes.tracking.braze

/**
 * The Braze SDK as the app uses it: switched on and off with the user's login, told who the
 * user is, and handed custom events with their properties.
 */
interface BrazeWrapper {
    fun init()

    /**
     * Starts the SDK's session handling; in-app messages are shown only when iamEnabled.
     */
    fun bind(iamEnabled: Boolean)

    fun enableSdk()

    fun disableSdk()

    fun isSdkEnabled(): Boolean

    /**
     * Removes what the SDK stored about the user on the device.
     */
    fun wipeData()

    fun changeUser(userId: String)

    fun logCustomEvent(eventName: String, properties: Map<String, String>)
}
