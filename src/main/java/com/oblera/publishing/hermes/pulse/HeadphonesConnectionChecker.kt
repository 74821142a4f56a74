package com.oblera.publishing.hermes.pulse

import android.content.Context

/**
 * Checks, for media tracking, whether headphones are connected to the device.
 */
class HeadphonesConnectionChecker(private val context: Context)
