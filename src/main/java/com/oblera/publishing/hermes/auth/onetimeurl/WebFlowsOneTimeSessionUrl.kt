package com.oblera.publishing.hermes.auth.onetimeurl

import com.oblera.publishing.hermes.auth.AuthResultProvider
import javax.inject.Inject
import javax.inject.Provider

/** The sign-in service's URL that sets the session's cookies for [url] from the one-time [sessionToken]. */
class WebFlowsOneTimeSessionUrl(
    private val authResultProvider: AuthResultProvider,
    private val url: String,
    private val sessionToken: String,
) {
    fun getUrl(): String? = authResultProvider.sessionExchangeUrl(sessionToken, url)

    override fun toString() = "WebFlowsOneTimeSessionUrl(url=$url)"
}

/** Asks the session for a one-time token of the web client and builds its [WebFlowsOneTimeSessionUrl]. */
class OneTimeSessionUrlFactory @Inject constructor(private val authResultProvider: Provider<AuthResultProvider>) {
    suspend fun create(clientId: String, redirectUrl: String): WebFlowsOneTimeSessionUrl {
        val sessionToken = checkNotNull(authResultProvider.get().createSessionToken(clientId)) { "No session to exchange" }
        return WebFlowsOneTimeSessionUrl_Factory.newInstance(authResultProvider.get(), redirectUrl, sessionToken)
    }
}
