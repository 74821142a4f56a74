package com.oblera.publishing.hermes.auth.access

/**
 * Names, for Pulse's actor, the subscription that a user's allowed features make up.
 */
interface PulseSubscriptionLabelsProvider {
    fun getPulseLabel(allowedFeatures: List<String>): String
}
