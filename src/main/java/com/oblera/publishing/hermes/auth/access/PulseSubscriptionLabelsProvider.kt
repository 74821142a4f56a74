package com.oblera.publishing.hermes.auth.access

/** The subscription name that Pulse events carry for a user's product features. */
interface PulseSubscriptionLabelsProvider {
    fun getPulseLabel(allowedFeatures: List<String>): String?
}
