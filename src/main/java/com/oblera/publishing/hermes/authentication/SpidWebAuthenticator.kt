/*
 * Keeps web cookies in step with login state. The initializer of webAuthStatusObservable runs
 * before the init block because it is declared first. The observable asks cookieBakery whether
 * cookies need refreshing. If they do, it sets cookies from a one-time session URL obtained from
 * spid. Any failure resets cookies. Separately, the listener resets cookies when a logged-in user
 * logs out.
 */
package com.oblera.publishing.hermes.authentication

import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.WebAuthStatus
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.web.CookieBakery
import com.oblera.publishing.logger.Logger
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class SpidWebAuthenticator(
    private val spidAuthenticator: SpidAuthenticator,
    private val spid: Spid,
    private val configuration: Configuration,
    private val cookieBakery: CookieBakery,
    private val schedulers: SchedulerProvider,
) : WebAuthenticator {

    // Clears the web session once the user logs out after having been logged in.
    fun setupAuthStatusListener() {
        spidAuthenticator.observeAuthStatus()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
            .skipWhile {
                // Drops every status before the first LoggedIn, so a user who starts out logged
                // out never triggers a reset.
                it !is UserAuthStatus.LoggedIn
            }
            .distinctUntilChanged()
            .filter {
                it is UserAuthStatus.LoggedOut
            }
            .subscribeBy(
                onNext = { clearSession() },
            )
    }

    private fun clearSession() {
        Logger.i(TAG, "Clearing session")
        cookieBakery.reset()
    }

    override val webAuthStatusObservable = setupWebAuthObservable()

    init {
        setupAuthStatusListener()
    }

    /**
     * Emits InProgress, then Authenticated or NotAuthenticated. Because startWith sits before
     * share, only subscribers present when a run starts see InProgress.
     */
    private fun setupWebAuthObservable(): Observable<WebAuthStatus> {
        return cookieBakery.shouldRefreshCookies()
            .flatMapObservable { shouldRefresh ->
                Logger.i(TAG, "CookieBakery says we need to refresh: $shouldRefresh")
                if (shouldRefresh) {
                    Logger.i(TAG, "Attempting to authenticate against url=${configuration.newspaperUrl}")
                    spid.getOneTimeSessionUrl()
                        .flatMapObservable { oneTimeSessionUrl ->
                            cookieBakery.setCookies(oneTimeSessionUrl)
                                .andThen(Observable.just(WebAuthStatus.Authenticated))
                        }
                } else {
                    Observable.just(WebAuthStatus.Authenticated)
                }
            }
            .cast(WebAuthStatus::class.java)
            .doOnError {
                // An error from the refresh check, the URL fetch or setCookies resets cookies.
                // onErrorReturn then turns that error into NotAuthenticated, so subscribers get a
                // value instead of an error.
                Logger.e(TAG, "authenticate() error occurred!! $it")
                clearSession()
            }
            .onErrorReturn {
                WebAuthStatus.NotAuthenticated(it)
            }
            .startWith(WebAuthStatus.InProgress)
            .share()
    }

    companion object {
        private val TAG = SpidWebAuthenticator::class.java.simpleName
    }
}
