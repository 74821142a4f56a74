/*
 * Creates WebAuthenticators for an Authenticator that the caller supplies. The other five
 * dependencies are injected into the factory once and shared by every authenticator it creates.
 * The caller chooses whose user the web views follow at create time.
 */
package com.oblera.publishing.hermes.auth.di

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.auth.WebFlowsWebAuthenticator
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.auth.onetimeurl.OneTimeSessionUrlFactory
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.web.common.cookies.CookieBakery
import javax.inject.Inject

/** Creates the web authenticator that follows an authenticator's user. */
class WebAuthenticatorAssistedFactory @Inject constructor(
    private val applicationScopeProvider: ApplicationScopeProvider,
    private val cookieBakery: CookieBakery,
    private val configuration: Configuration,
    private val webFlowsConfiguration: WebFlowsConfiguration,
    private val oneTimeSessionUrlFactory: OneTimeSessionUrlFactory,
) {
    /**
     * Each call builds a new WebFlowsWebAuthenticator and caches nothing. A caller that wants one
     * instance per authenticator must keep the result itself.
     */
    fun create(authenticator: Authenticator): WebAuthenticator = WebFlowsWebAuthenticator(
        authenticator, applicationScopeProvider, cookieBakery, configuration, webFlowsConfiguration, oneTimeSessionUrlFactory,
    )
}
