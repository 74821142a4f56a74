/*
 * Passes only when the authenticator's determined auth status equals LoggedOut; any other status
 * value fails the check.
 */
package com.oblera.publishing.hermes.login.prompt.condition

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus

class LoggedOutInNativeCondition(
    private val authenticator: Authenticator
): LoginPromptCondition {

    override suspend fun check(): Boolean {
        return authenticator.getDeterminedAuthStatus() == UserAuthStatus.LoggedOut
    }
}
