package com.oblera.pulse.tracker.shared.utils

/** The device's advertising id, or null when there is none or the user limits ad tracking. */
public fun interface AdvertisingIdentifierProvider {
    public suspend fun retrieveAdvertisingId(): String?
}
