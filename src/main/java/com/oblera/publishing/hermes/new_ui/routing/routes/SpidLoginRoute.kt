/*
 * Sends OAuth authorize URLs to the app's native login screen instead of a web page. getIntent
 * calls matches, which checks the URL text, the authenticator's current status and the client_id
 * query parameter against the web-flow configuration. When matches passes, the intent from
 * LoginIntentCreator is returned.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import android.content.Context
import android.content.Intent
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class SpidLoginRoute(
    private val context: Context,
    private val loginIntentCreator: LoginIntentCreator,
    private val webFlowsConfiguration: WebFlowsConfiguration,
    private val authenticator: Authenticator,
) : RouteResolver {
    /**
     * Each pattern may appear anywhere in the URL, including the query string.
     */
    private val authorizationUrlPatterns = listOf(
        "oauth/authorize"
    )

    override val order = 8

    override fun getIntent(navigation: NavigationData): Intent? =
        navigation.takeIf { matches(navigation.url) }
            ?.let { loginIntentCreator.createIntent(context) }

    /**
     * Both checks must pass: "oauth/authorize" matched case-insensitively and "oblera" matched
     * case-sensitively. Login is then shown when the user is logged out, when client_id is absent,
     * or when client_id equals a configured web or app id.
     */
    private fun matches(url: String): Boolean {
        val match = authorizationUrlPatterns.any {
            url.contains(it, ignoreCase = true)
        }

        return when {
            !match -> false
            url.contains(PATTERN_URL_DOMAIN) -> {
                // authStatus is force-unwrapped, so a null status throws NullPointerException once
                // both text checks pass.
                val isLoggedIn = authenticator.authStatus!! is UserAuthStatus.LoggedIn
                // A URL OkHttp cannot parse gives a null clientId, which is treated like a missing
                // parameter and leads to login.
                url.toHttpUrlOrNull()?.queryParameter("client_id").let { clientId ->
                    val isWebFlowClientId = clientId.equals(
                        webFlowsConfiguration.webClientId
                    ) || clientId.equals(
                        webFlowsConfiguration.legacySpidConfig.appClientId
                    )
                    // equals on a null clientId returns true only when the configured id is also
                    // null, so the explicit null check covers a missing client_id on its own.
                    return !isLoggedIn || clientId == null || isWebFlowClientId
                }
            }

            else -> false
        }
    }

    companion object {
        const val PATTERN_URL_DOMAIN = "oblera"
    }
}
