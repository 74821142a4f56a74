package com.oblera.publishing.hermes.ui.common

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

/**
 * The values in this enum mirror the night modes of AppCompatDelegate. [Companion.defaultValue]
 * resolves to [BATTERY_SAVER] up to API level 28 and to [FOLLOW_SYSTEM] above.
 */
enum class DarkModeSetting(val appcompatMode: Int) {

    BATTERY_SAVER(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY),

    FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),

    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),

    DARK(AppCompatDelegate.MODE_NIGHT_YES);

    companion object {
        /**
         * Evaluated on every read. API 28 and below have no system-wide dark theme, so battery
         * saver is the default there.
         */
        val defaultValue: DarkModeSetting
            get() = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                BATTERY_SAVER
            else
                FOLLOW_SYSTEM
    }
}
