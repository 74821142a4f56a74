package com.oblera.publishing.hermes.core.configuration

/**
 * What the app tells the shared APIs about itself.
 */
data class CommonApiConfig(
    val clientName: String,
)
