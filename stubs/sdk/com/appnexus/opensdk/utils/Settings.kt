// Stand-in for the Xandr (AppNexus) SDK's settings, which no registry serves: the SDK's version that
// the ad requests name.
package com.appnexus.opensdk.utils

class Settings private constructor() {
    val sdkVersion: String = "standin-1.0"

    companion object {
        private val settings = Settings()

        @JvmStatic
        fun getSettings(): Settings = settings
    }
}
