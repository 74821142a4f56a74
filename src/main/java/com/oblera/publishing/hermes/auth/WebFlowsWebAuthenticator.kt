/*
 * Turns the authenticator's stream of user login states into a web authentication status and keeps
 * the web cookies in step with it. Each distinct UserAuthStatus goes through handleUserAuthStatus.
 * A logged-in user triggers a cookie refresh and yields Authenticated, while a logout or a failed
 * refresh resets the cookie bakery and yields NotAuthenticated. The result is held in a StateFlow
 * that starts eagerly in the application scope, so the mapping runs even with no collectors. Each
 * refresh first asks the bakery whether one is needed, then trades a one-time session URL for
 * cookies.
 */
package com.oblera.publishing.hermes.auth

import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.auth.cookieexchange.CookieExchangeInfo
import com.oblera.publishing.hermes.auth.cookieexchange.CookieExchangeInfoFor
import com.oblera.publishing.hermes.auth.extensions.AuthenticationRedirectUrl
import com.oblera.publishing.hermes.auth.onetimeurl.OneTimeSessionUrlFactory
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.web.common.cookies.CookieBakery
import com.oblera.publishing.hermes.web.common.cookies.CookieUrl
import com.oblera.publishing.hermes.web.common.utils.UrlUtils
import com.oblera.publishing.logger.Logger

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.net.URL

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class WebFlowsWebAuthenticator @AssistedInject constructor(
    @Assisted authenticator: Authenticator,
    applicationScopeProvider: ApplicationScopeProvider,
    private val cookieBakery: CookieBakery,
    configuration: Configuration,
    webFlowsConfiguration: WebFlowsConfiguration,
    private val oneTimeSessionUrlFactory: OneTimeSessionUrlFactory,
) : WebAuthenticator {

    companion object {
        private const val TAG = "[Auth] WebFlowsWebAuthenticator"
    }

    /**
     * Optional per-URL lookup; when it is null, or returns null for a URL, the default info below
     * is used instead.
     */
    private val cookieExchangeInfoFor: CookieExchangeInfoFor? = webFlowsConfiguration.cookieExchangeInfo
    /**
     * Built once from configuration with no supported domain, and used for every refresh driven by
     * auth status changes.
     */
    private val defaultCookieExchangeInfo: CookieExchangeInfo = CookieExchangeInfo(
        clientId = webFlowsConfiguration.webClientId,
        redirectUrl = AuthenticationRedirectUrl(configuration.authenticationRedirectUrl).url,
        supportedDomain = null,
    )

    /**
     * distinctUntilChanged comes before map so that a repeated identical status does not repeat
     * the cookie refresh or the reset; the value stays InProgress until the first status has been
     * mapped.
     */
    private val webAuthStatusStateFlow: StateFlow<WebAuthStatus> =
        authenticator
            .observeAuthStatus()
            .onEach { Logger.d(TAG) { "UserAuthStatus updated $it" } }
            .distinctUntilChanged()
            .map { handleUserAuthStatus(it) }
            .onEach { Logger.d(TAG) {"WebAuthStatus updated $it" } }
            .stateIn(applicationScopeProvider.applicationScope, SharingStarted.Eagerly, WebAuthStatus.InProgress)

    /**
     * Returns the cached latest value without suspending, so it reads InProgress until the first
     * mapping completes.
     */
    override val webAuthStatus: WebAuthStatus
        get() = webAuthStatusStateFlow.value

    /**
     * The onEach steps run once per collector, so with two collectors an Authenticated value
     * triggers two refresh checks; shouldRefreshCookies decides whether either actually exchanges
     * cookies.
     */
    override val webAuthStatusFlow: Flow<WebAuthStatus> = webAuthStatusStateFlow
        .onEach { Logger.d(TAG) { "Posting new WebAuthStatus to collectors: $it" } }
        .onEach { refreshCookiesIfNeeded(it) }

    /**
     * Calls block with the authenticated cookies set.
     * */
    override suspend fun withAuthenticatedUrl(url: String, block: () -> Unit) {
        Logger.d(TAG) { "Check cookie exchange info for URL: $url" }

        // block runs in every case, valid URL or not, and after a failed exchange too, because
        // refreshCookies only logs exchange errors.
        if (UrlUtils.isValidUrl(url)) {
            val cookieExchangeInfo = createCookieExchangeInfo(url)
            Logger.d(TAG) { "Cookie exchange info: $cookieExchangeInfo" }
            refreshCookies(cookieExchangeInfo)
        } else {
            Logger.w(TAG) { "Skipping refreshCookies for invalid Url: $url" }
        }
        block()
    }

    private fun createCookieExchangeInfo(url: String): CookieExchangeInfo {
        // URL(url) parses a string that isValidUrl has already accepted, and a missing lookup
        // result falls back to the default info.
        return cookieExchangeInfoFor?.getFor(URL(url)) ?: defaultCookieExchangeInfo
    }

    internal suspend fun handleUserAuthStatus(authStatus: UserAuthStatus) = when (authStatus) {
        is UserAuthStatus.LoggedIn -> resolveAuthenticatedWebViewAuthStatus(authStatus.user)
        UserAuthStatus.LoggedOut -> {
            clearSession()
            WebAuthStatus.NotAuthenticated
        }
    }

    /**
     * Catches exceptions that escape refreshCookies, such as one from shouldRefreshCookies, which
     * sits outside its try; the session is then cleared and the status becomes NotAuthenticated.
     */
    private suspend fun resolveAuthenticatedWebViewAuthStatus(user: HermesUser): WebAuthStatus {
        return try {
            refreshCookies(defaultCookieExchangeInfo)
            WebAuthStatus.Authenticated(user)
        } catch (e: Exception) {
            Logger.e(TAG) { "Error while authenticating the WebView ${e.message}" }
            clearSession()
            WebAuthStatus.NotAuthenticated
        }
    }

    private suspend fun refreshCookiesIfNeeded(webAuthStatus: WebAuthStatus) {
        if (webAuthStatus is WebAuthStatus.Authenticated) {
            refreshCookies(defaultCookieExchangeInfo)
        }
    }

    private suspend fun refreshCookies(cookieExchangeInfo: CookieExchangeInfo) {
        val shouldRefreshCookies = cookieBakery.shouldRefreshCookies(cookieExchangeInfo.redirectUrl)
        Logger.i(TAG) { "CookieBakery shouldRefreshCookies for url ${cookieExchangeInfo.redirectUrl}: $shouldRefreshCookies" }
        // Returns early when the bakery reports the cookies for this redirect URL as current, so
        // no one-time session URL is requested.
        if (shouldRefreshCookies.not()) return
        Logger.i(TAG) { "Attempting to authenticate one time session URL for url: ${cookieExchangeInfo.redirectUrl}" }
        // Failures while creating the session URL or setting cookies are only logged here, so the
        // caller continues and an Authenticated status is kept.
        try {
            val oneTimeSessionUrl = oneTimeSessionUrlFactory.create(
                clientId = cookieExchangeInfo.clientId,
                redirectUrl = cookieExchangeInfo.redirectUrl,
            )
            // A null one-time session URL throws here and is logged as an error below
            val cookieUrl = CookieUrl(cookieExchangeInfo.redirectUrl, oneTimeSessionUrl.getUrl()!!)
            Logger.i(TAG) { "Successfully authenticated against URL $oneTimeSessionUrl" }
            cookieBakery.setCookies(cookieUrl)
        } catch (e: Exception) {
            Logger.e(TAG) { "Error occurred while authenticating against URL ${e.message}" }
        }
    }

    private suspend fun clearSession() {
        Logger.i(TAG) { "Clearing session" }
        // Also runs when the WebView authentication fails, so that a failed login leaves no
        // cookies behind.
        cookieBakery.reset()
    }
}
