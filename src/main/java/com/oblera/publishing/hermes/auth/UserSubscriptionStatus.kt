package com.oblera.publishing.hermes.auth

/**
 * Whether the user subscribes, and if so to which features.
 */
sealed class UserSubscriptionStatus {
    data class Subscriber(val allowedFeatures: List<String>) : UserSubscriptionStatus()

    object NotSubscriber : UserSubscriptionStatus()
}
