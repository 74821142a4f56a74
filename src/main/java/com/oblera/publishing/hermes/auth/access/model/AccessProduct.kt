package com.oblera.publishing.hermes.auth.access.model

/**
 * A product of the access service: when a user's features include several products, the one with
 * the highest [priority] names the subscription; Pulse gets [pulseLabel] when one is given.
 */
data class AccessProduct(
    val productId: String,
    val priority: Int,
    val subscriptionLabel: String,
    val pulseLabel: String?,
)

/** The highest-priority product among the user's features, or null when none of them is one. */
internal fun List<AccessProduct>.bestOf(allowedFeatures: List<String>): AccessProduct? =
    filter { it.productId in allowedFeatures }.maxByOrNull { it.priority }
