/*
 * Passes the login prompt check only when the config fetched through the client has its enabled
 * flag set, fetching on every check.
 */
package com.oblera.publishing.hermes.login.prompt.condition

import com.oblera.publishing.hermes.login.prompt.config.LoginPromptConfigClient

class IsEnabledCondition(
    private val configClient: LoginPromptConfigClient
) : LoginPromptCondition {
    override suspend fun check(): Boolean {
        return configClient.fetchLoginPromptConfig().enabled
    }
}
