/*
 * Builds the device and app description used in events from the Build constants and the display
 * metrics of the Context's resources.
 */
package com.oblera.pulse.tracker.shared.utils

import android.content.Context
import android.os.Build

/** What the events tell about the device and app. */
data class DeviceInfo(
    val applicationId: String,
    val userAgent: String,
    val osVersion: String,
    val deviceModel: String,
    val screenWidth: Int,
    val screenHeight: Int,
)

/**
 * The screen size is taken once, when this is called; null Build values become empty strings.
 */
internal fun Context.getDeviceInfo(applicationId: String, userAgent: String): DeviceInfo =
    resources.displayMetrics.let { metrics ->
        DeviceInfo(applicationId, userAgent, Build.VERSION.RELEASE.orEmpty(), Build.MODEL.orEmpty(), metrics.widthPixels, metrics.heightPixels)
    }
