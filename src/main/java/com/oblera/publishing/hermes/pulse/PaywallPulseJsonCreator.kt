package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject

/**
 * Builds the Pulse events of a paywall from the data the paywall was generated with.
 */
interface PaywallPulseJsonCreator<T> {
    fun mapGeneralPaywallEvent(pulseData: T): JsonObject

    fun mapPaywallLoginEvent(pulseData: T): JsonObject?
}
