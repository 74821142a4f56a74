package com.oblera.publishing.hermes.pulse.creators.helper

import android.content.Context
import android.content.res.Configuration

/**
 * The location permission level reported in onboarding clicks.
 */
interface PulsePermissionHelper {
    val permissionState: PulseLocationPermissionState

    enum class PulseLocationPermissionState(val level: Int) {
        DENIED(0),
        ONLY_WHILE_USING_APP(1),
        HAS_PERMISSIONS(2),
    }
}

/**
 * Whether the app currently shows its dark style.
 */
interface PulseIsNightModeHelper {
    fun isNightMode(): Boolean
}

class AndroidIsNightModeHelper(private val context: Context) : PulseIsNightModeHelper {
    override fun isNightMode(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
}
