package com.oblera.publishing.hermes.core.configuration.paywall

/**
 * Whether articles show the app's own paywall rather than the web one.
 */
data class NativePaywallConfiguration(
    val enabled: Boolean,
)
