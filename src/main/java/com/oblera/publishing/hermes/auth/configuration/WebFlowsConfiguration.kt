package com.oblera.publishing.hermes.auth.configuration

/**
 * The app's sign-in client settings: the web flow's client ids (the login route accepts either)
 * and the environment its client talks to.
 */
interface WebFlowsConfiguration {
    val environment: Environment
    val clientId: String
    val redirectUrl: String
    val webClientId: String
    val legacySpidConfig: LegacySpidConfig
}

/** Client of the older sign-in flow, still accepted on authorization links. */
data class LegacySpidConfig(val appClientId: String)
