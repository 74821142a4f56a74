/*
 * Builds the web-flows ClientConfiguration from WebFlowsConfiguration, passing clientId and
 * redirectUrl through unchanged and mapping the environment.
 */
package com.oblera.publishing.hermes.auth.extensions

import com.oblera.account.webflows.client.ClientConfiguration
import com.oblera.account.webflows.client.Environment
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration

internal val WebFlowsConfiguration.clientConfiguration: ClientConfiguration
    get() = ClientConfiguration(
        environment.webFlowsEnvironment(),
        clientId,
        redirectUrl
    )

/**
 * Exhaustive when: Sweden maps to PRO_COM, Norway to PRO_NO; a new enum constant fails compilation
 * until mapped here.
 */
private fun com.oblera.publishing.hermes.auth.configuration.Environment.webFlowsEnvironment(): Environment =
    when (this) {
        com.oblera.publishing.hermes.auth.configuration.Environment.Sweden -> Environment.PRO_COM
        com.oblera.publishing.hermes.auth.configuration.Environment.Norway -> Environment.PRO_NO
    }
