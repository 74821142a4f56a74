package com.oblera.publishing.hermes.auth.cleanup

import com.oblera.account.webflows.client.Client
import com.oblera.publishing.hermes.auth.storage.UserStorage

/** Logs the user out of the sign-in client's session and forgets the stored user, so the app's auth status turns logged out. */
class WebFlowsLogoutCleanUpProcess(
    private val client: Client,
    private val userStorage: UserStorage,
) : SessionClearedCleanUpProcess {

    override fun clearResources() {
        userStorage.setUser(null)
        client.getUser()?.logout()
    }
}
