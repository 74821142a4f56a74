// Stand-in for the old Braze SDK entry point (com.appboy.Appboy), which no registry serves.
// It keeps, in memory, the user and the custom events the app logs while the SDK is enabled;
// nothing is sent anywhere.
package com.appboy

import android.content.Context
import com.appboy.models.outgoing.AppboyProperties

class Appboy private constructor() {

    private var currentUserId: String? = null

    private val loggedEvents = mutableListOf<Pair<String, AppboyProperties>>()

    fun changeUser(userId: String) {
        if (enabled) currentUserId = userId
    }

    fun logCustomEvent(eventName: String, properties: AppboyProperties) {
        if (enabled) loggedEvents.add(eventName to properties)
    }

    companion object {
        private val instance = Appboy()

        @Volatile
        private var enabled = true

        @JvmStatic
        fun getInstance(context: Context): Appboy = instance

        @JvmStatic
        fun enableSdk(context: Context) {
            enabled = true
        }

        @JvmStatic
        fun disableSdk(context: Context) {
            enabled = false
        }
    }
}
