/*
 * Clears the credential manager's stored credential state when a session is cleared. The call runs
 * on the application-wide coroutine scope, so clearResources returns at once.
 */
package com.oblera.publishing.hermes.auth.cleanup

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import kotlinx.coroutines.launch

class CredentialsManagerCleanUpProcess(
    private val applicationScopeProvider: ApplicationScopeProvider,
    private val credentialsClient: CredentialManager,
) : SessionClearedCleanUpProcess {

    override fun clearResources() {
        applicationScopeProvider.applicationScope.launch {
            // A failure of the clear request is caught and dropped, so it does not propagate into
            // the application scope.
            runCatching {
                credentialsClient.clearCredentialState(ClearCredentialStateRequest())
            }
        }
    }
}
