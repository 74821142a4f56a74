package com.oblera.publishing.hermes.auth

/**
 * Whether the user subscribes, and if so to which features.
 */
sealed class UserSubscriptionStatus {
    data class Subscriber(val allowedFeatures: List<String>) : UserSubscriptionStatus() {
        /** The allowed features, as the subscription's name in Pulse's actor. */
        val subscriptionDescription: String get() = allowedFeatures.joinToString(", ")
    }

    object NotSubscriber : UserSubscriptionStatus() {
        const val description = "No subscription"
    }
}
