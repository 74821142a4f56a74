/*
 * Holds SA's sign-in clients as one object. SaConfiguration reads clientId and redirectUrl from
 * it, so a change here changes the login client and redirect that the app configuration reports.
 * The redirect uses the "hermes" schema that SaRouterConfiguration declares.
 */
package com.oblera.publishing.hermes.sa.config

import com.oblera.publishing.hermes.auth.configuration.Environment
import com.oblera.publishing.hermes.auth.configuration.LegacySpidConfig
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration

/** The SA app's sign-in clients, in the Norwegian login environment. */
object SaWebFlowsConfiguration : WebFlowsConfiguration {
    override val environment = Environment.Norway
    override val clientId = "sa-android"
    override val redirectUrl = "hermes://login"
    override val webClientId = "sa-web"
    override val legacySpidConfig = LegacySpidConfig(appClientId = "sa-android-legacy")
}
