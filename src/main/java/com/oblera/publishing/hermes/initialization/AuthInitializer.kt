package com.oblera.publishing.hermes.initialization

import com.google.common.base.Optional
import com.oblera.publishing.hermes.authentication.AuthenticationMigration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.oblera.publishing.hermes.auth.Authenticator

/**
 * [ElementInitializer] able to initialize authentication.
 * Also perform user migration if needed
 */
class AuthInitializer constructor(
    val authenticator: Authenticator,
    private val migration: Optional<AuthenticationMigration>
) : BaseElementInitializer() {

    override suspend fun doInitialize(): Boolean {
        // Migration runs before the authenticator's status is asked for.
        if (migration.isPresent) {
            migration.get().perform()
        }
        // The launch is the app's first start, when the authenticator refreshes the signed-in user.
        (authenticator as? DefaultLifecycleObserver)?.onStart(ProcessLifecycleOwner.get())
        // Not being logged in is a normal outcome, so initialization still succeeds.
        authenticator.getDeterminedAuthStatus()
        return true
    }
}
