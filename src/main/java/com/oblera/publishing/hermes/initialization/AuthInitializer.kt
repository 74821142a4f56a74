package com.oblera.publishing.hermes.initialization

import com.google.common.base.Optional
import com.oblera.publishing.hermes.authentication.AuthenticationMigration
import com.oblera.publishing.hermes.authentication.SpidAuthenticator
import com.oblera.publishing.hermes.authentication.SpidNotLoggedInException

import io.reactivex.Completable
import io.reactivex.Single

/**
 * [ElementInitializer] able to initialize authentication.
 * Also perform user migration if needed
 */
class AuthInitializer constructor(
    val authenticator: SpidAuthenticator,
    private val migration: Optional<AuthenticationMigration>
) : BaseElementInitializer() {

    override fun doInitialize(): Single<Boolean> {
        // Migration runs when doInitialize is called, before the Single is built or subscribed, so
        // it always comes before the status update.
        if (migration.isPresent) {
            migration.get().perform()
        }
        return authenticator.updateUserAuthStatus()
            .onErrorResumeNext {
                // Not being logged in is a normal outcome, so initialization still succeeds; any
                // other error fails the Single.
                if (it is SpidNotLoggedInException) {
                    Completable.complete()
                } else {
                    Completable.error(it)
                }
            }.toSingleDefault(true)
    }
}
