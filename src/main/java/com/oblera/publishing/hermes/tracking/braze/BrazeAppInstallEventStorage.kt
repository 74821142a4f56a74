package com.oblera.publishing.hermes.tracking.braze

import android.content.Context

/**
 * Remembers on the device that the app install has been reported to Braze, so it is reported
 * once.
 */
class BrazeAppInstallEventStorage(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun wasAppInstallTracked(): Boolean = preferences.getBoolean(KEY_APP_INSTALL_TRACKED, false)

    fun setAppInstallTracked() {
        preferences.edit().putBoolean(KEY_APP_INSTALL_TRACKED, true).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "braze_app_install"
        const val KEY_APP_INSTALL_TRACKED = "app_install_tracked"
    }
}
