package com.oblera.publishing.hermes.auth.configuration

import com.oblera.publishing.hermes.auth.cookieexchange.CookieExchangeInfoFor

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

    /** The web clients to exchange the session's cookies with, by the page's domain; none by default. */
    val cookieExchangeInfo: CookieExchangeInfoFor? get() = null
}

/** Client of the older sign-in flow, still accepted on authorization links. */
data class LegacySpidConfig(val appClientId: String)
