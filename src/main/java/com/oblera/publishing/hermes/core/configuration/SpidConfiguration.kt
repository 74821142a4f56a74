package com.oblera.publishing.hermes.core.configuration

/**
 * One SPiD environment and the app's client credentials there.
 */
data class SpidConfiguration(
    val environmentUrl: String,
    val appClientId: String,
    val appClientSecret: String,
)
