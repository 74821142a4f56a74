/*
 * Holds initialization until the authentication state lets it go on. The current auth status is
 * read synchronously. If it is undetermined, the first emitted status is awaited instead. A
 * logged-in status then waits on the web authenticator's status flow, while any other status
 * completes at once. doInitialize awaits the resulting RxJava Single from its coroutine.
 */
package com.oblera.publishing.hermes.initialization

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.WebAuthStatus
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.logger.Logger

import io.reactivex.Single

import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.await

// Waits for web authentication to finish when the user is logged in.
class WebAuthenticationInitializer(
    private val schedulerProvider: SchedulerProvider,
    private val authenticator: Authenticator,
    private val webAuthenticator: WebAuthenticator
) : BaseElementInitializer() {

    /**
     * Suspends until the Single succeeds. An error from the Single, such as a stream ending early,
     * is thrown from doInitialize.
     */
    override suspend fun doInitialize(): Boolean = initialize().await()

    private fun initialize(): Single<Boolean> {
        @Suppress("DEPRECATION")
        val currentAuthStatus = authenticator.authStatus
        Logger.d(TAG, "doInitialize for WebAuth. Current status: $currentAuthStatus")
        // While the status is not determined (null), wait for the first determined status. If the
        // stream ends before one arrives, firstOrError fails the Single.
        return if (currentAuthStatus == null) {
            authenticator.observeAuthStatus()
                .asObservable()
                .firstOrError()
                .flatMap { authStatus ->
                    authenticateIfNecessary(authStatus)
                }
        } else {
            authenticateIfNecessary(currentAuthStatus)
        }
    }

    private fun authenticateIfNecessary(authStatus: UserAuthStatus): Single<Boolean> {
        return if (authStatus is UserAuthStatus.LoggedIn) {
            // The first web status that is not InProgress yields true, whether or not it
            // succeeded. The filter and later steps run on the UI scheduler.
            webAuthenticator.webAuthStatusFlow
                .asObservable()
                .observeOn(schedulerProvider.ui())
                .filter { webAuthStatus -> webAuthStatus !is WebAuthStatus.InProgress }
                .firstOrError()
                .map { true }
        } else {
            // Statuses other than LoggedIn need no web step.
            Single.just(true)
        }
    }

    companion object {
        private val TAG = WebAuthenticationInitializer::class.java.simpleName
    }
}
