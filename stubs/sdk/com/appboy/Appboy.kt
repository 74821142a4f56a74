// Stand-in for the old Braze SDK entry point (com.appboy.Appboy), which no registry serves.
// It keeps the current user while the SDK is enabled and sends nothing: each user change and
// custom event that the SDK would send is written to the log under the tag "Appboy" instead.
package com.appboy

import android.content.Context
import android.util.Log
import com.appboy.models.outgoing.AppboyProperties

class Appboy private constructor() {

    private var currentUserId: String? = null

    fun changeUser(userId: String) {
        if (enabled) {
            currentUserId = userId
            Log.i(TAG, "user $userId")
        }
    }

    fun logCustomEvent(eventName: String, properties: AppboyProperties) {
        if (enabled) Log.i(TAG, "event $eventName $properties user $currentUserId")
    }

    companion object {
        private const val TAG = "Appboy"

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

        @JvmStatic
        fun isDisabled(): Boolean = !enabled

        /** Forgets the user that the SDK keeps on the device. */
        @JvmStatic
        fun wipeData(context: Context) {
            instance.currentUserId = null
        }
    }
}
