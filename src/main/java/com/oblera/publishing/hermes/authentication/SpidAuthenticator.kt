/*
 * Resolves a signed-in user into a login state and pushes that state to HTTP interceptors, local
 * storage and observers. At construction it chooses the test or production SPiD settings from a
 * stored flag and installs them globally. updateUserAuthStatus takes a given user or resumes the
 * last session, then passes it to fetchUserDetailsCached. That method can emit stored details
 * first and fresh details after, each enriched with a varnish id and a refreshed id JWT. Each
 * result updates currentAuthStatus and userAuthStatusSubject, while clearSession resets both along
 * with the interceptors and stored details.
 */
package com.oblera.publishing.hermes.authentication

import android.webkit.WebStorage

import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.common.base.Optional
import com.oblera.account.ClientConfiguration
import com.oblera.account.common.util.Logger as AccountLogger
import com.oblera.account.network.response.ProfileData
import com.oblera.account.session.User
import com.oblera.publishing.hermes.access.SubscriptionChecker
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.authentication.jwt.IdJwtHandler
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.SpidConfiguration
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.events.SpidTooManyRequestsEvent
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.di.network.BaseAuthInterceptor
import com.oblera.publishing.hermes.interceptors.IdJwtInterceptor
import com.oblera.publishing.hermes.interceptors.VarnishIdInterceptor
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.logger.Logger

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import kotlinx.coroutines.rx2.rxSingle

class SpidAuthenticator(
    private val spid: Spid,
    private val configuration: Configuration,
    private val subscriptionChecker: SubscriptionChecker,
    internal val authStatusStorage: HermesPreferences,
    private val baseAuthInterceptor: BaseAuthInterceptor,
    private val varnishIdInterceptor: VarnishIdInterceptor,
    private val idJwtInterceptor: IdJwtInterceptor,
    private val credentialsClient: CredentialsClient,
    private val debugger: InvalidTokenDebugger,
    val schedulerProvider: SchedulerProvider,
    val dispatcherProvider: DispatcherProvider,
    val idJwtHandler: IdJwtHandler,
    val varnishIdProvider: Optional<VarnishIdProvider>,
) : Authenticator {

    companion object {
        val TAG: String = SpidAuthenticator::class.java.simpleName
    }
    //A subject to push updated authenticator status events to subscribers.
    private val userAuthStatusSubject: Subject<UserAuthStatus> =
        PublishSubject.create<UserAuthStatus>()

    /**
     * Stays Undetermined until updateUserAuthStatus emits a status or clearSession runs;
     * getAuthStatus returns it synchronously.
     */
    private var currentAuthStatus: UserAuthStatus = UserAuthStatus.Undetermined

    /**
     * getActiveConfigFromSharedPrefs must run first, because setConfig reads spidConfig.active,
     * which that call assigns.
     */
    init {
        AccountLogger.setLogWorker(SpidHermesLogger)
        AccountLogger.setLoggingEnabled(true)

        getActiveConfigFromSharedPrefs()
        setConfig(configuration.spidConfig.active)
    }

    private fun getActiveConfigFromSharedPrefs() {
        // If the test-environment flag is set but no test configuration exists, the non-null
        // assertion throws during construction.
        configuration.spidConfig.active =
            if (authStatusStorage.useSpidTestEnvironment()) configuration.spidConfig.test!! else configuration.spidConfig.prod
    }

    private fun setConfig(spidConfig: SpidConfiguration) {
        // This installs the settings through a static setter, so every user of ClientConfiguration
        // sees the environment chosen here.
        ClientConfiguration.set(
            ClientConfiguration(
                spidConfig.environmentUrl, spidConfig.appClientId, spidConfig.appClientSecret
            )
        )
    }

    /**
     * Starts checking authentication status using the SPiD SDK. Whenever the authentication status changes
     * the new auth status is pushed through the [userAuthStatusSubject]
     */
    fun updateUserAuthStatus(user: User? = null): Completable {
        Logger.i(TAG, "Updating auth status")
        if (user != null) {
            Logger.d(TAG, "With user $user")
        }
        // In RxJava 2 a Maybe whose callable returns null completes empty, so a null user makes
        // switchIfEmpty fall through to resuming the last SPiD session.
        val userMaybe = Maybe.fromCallable<User> { user }

        return userMaybe
            .switchIfEmpty(spid.resumeLastSession())
            .doOnSuccess { baseAuthInterceptor.enableAuthentication(it) }
            .flatMapObservable { user: User ->
                fetchUserDetailsCached(user)
            }
            .doOnNext { userDetails: UserDetails ->
                varnishIdInterceptor.setVarnishId(userDetails.varnishId)
                // This runs for every emission, so when cached details are followed by fresh ones,
                // the interceptors end up holding the values from the latest emission.
                idJwtInterceptor.setIdJwt(userDetails.idJwt)
            }
            .map { userDetails -> UserAuthStatus.LoggedIn(userDetails) }
            .cast(UserAuthStatus::class.java)
            .onErrorResumeNext { throwable: Throwable? ->
                if (throwable !is SpidNotLoggedInException) {
                    // Only SpidNotLoggedInException is turned into a LoggedOut status; every other
                    // error continues downstream to doOnError and then to the caller of the
                    // Completable.
                    Observable.error(throwable)
                } else {
                    Observable.just(UserAuthStatus.LoggedOut)
                }
            }
            .doOnError { e: Throwable ->
                if (e is LogInFailedException) {
                    Logger.e(TAG, "Failed to resume last session for non-network reasons", e)
                    debugger.registerUnkownFailure(e)
                }

                val isTooManyRequests = e is SpidTooManyRequestsException

                if (isTooManyRequests) {
                    Tracker.track(SpidTooManyRequestsEvent(e.message.orEmpty()))
                }

                // A network failure, rate limiting or a not-logged-in state keeps the session so a
                // later retry can succeed; any other error wipes it.
                if (e !is SpidNetworkException && e !is SpidNotLoggedInException && !isTooManyRequests) {
                    clearSession()
                }
                if (e !is SpidNotLoggedInException) {
                    Logger.e(TAG, "Login flow failed", e)
                }
            }
            .doOnNext { authStatusResult: UserAuthStatus ->
                // Save the new auth status
                currentAuthStatus = authStatusResult
                // The subject is a PublishSubject, so subscribers that arrive after this only see
                // later changes; they should read getAuthStatus for the current value.
                userAuthStatusSubject.onNext(authStatusResult)
                // Log the auth status change
                val isLoggedIn = authStatusResult is UserAuthStatus.LoggedIn
                val authState = if (isLoggedIn) "LoggedIn" else "LoggedOut"
                Logger.i(TAG, "Logged in status received: $authState")

                if (isLoggedIn) {
                    val user = authStatusResult as UserAuthStatus.LoggedIn
                    // legacyId is non-null here because fetchUserDetails asserts it when building
                    // UserDetails.
                    debugger.registerSuccesfulLogin(user.userDetails.legacyId)
                }
            }.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .ignoreElements()
    }


    override fun getAuthStatus(): UserAuthStatus {
        return currentAuthStatus
    }

    /**
     * Emits whenever there is a change in the user auth status
     */
    override fun observeAuthStatus(): Observable<UserAuthStatus> {
        // Exposed as a plain Observable so callers cannot push statuses; only updateUserAuthStatus
        // and clearSession emit.
        return userAuthStatusSubject
    }

    override fun clearSession(){
        Logger.i(TAG, "Clearing session")
        // The SPiD logout is fire-and-forget; all local state below is reset immediately, whether
        // or not the logout succeeds.
        spid.logout()
            .subscribeBy(
                onComplete = { Logger.i(TAG, "Logging out from Spid ") },
                onError = { e -> Logger.i(TAG, "Error occurred while logging out from Spid", e) })
        // Removes web storage data kept by WebViews, so web content does not stay signed in after
        // logout.
        WebStorage.getInstance().deleteAllData()
        baseAuthInterceptor.disableAuthentication()
        varnishIdInterceptor.setVarnishId(null)
        idJwtInterceptor.setIdJwt(null)
        currentAuthStatus = UserAuthStatus.LoggedOut
        // Observers receive LoggedOut even if the status was already LoggedOut.
        userAuthStatusSubject.onNext(UserAuthStatus.LoggedOut)
        // Dropping the stored details means the next updateUserAuthStatus takes the no-cache path
        // and must fetch remotely.
        authStatusStorage.setUserDetails(null)
        credentialsClient.disableAutoSignIn()

        debugger.userLoggedOut()
    }



    private fun fetchUserDetailsCached(user: User): Observable<UserDetails> {
        Logger.i(TAG, "Fetching user details from cache...")

        // Built lazily from a callable, so every subscription reads storage again; it is
        // subscribed once here and again to emit the cached copy below.
        val cachedDetailsSingle = Single
            .fromCallable { Optional.fromNullable(authStatusStorage.getUserDetails()) }

        return cachedDetailsSingle
            .flatMapObservable { cachedUserDetails ->
                var userDetailsObservable = fetchUserDetails(user)
                    .map { userDetails ->
                        if (cachedUserDetails.isPresent) {
                            val cachedUser = cachedUserDetails.get()

                            // Fresh profile data from fetchUserDetails has no JWT or varnish id,
                            // so the cached ones are carried over, and the steps below refresh
                            // them only when needed.
                            userDetails.copy(
                                idJwt = cachedUser.idJwt,
                                idJwtIatMillis = cachedUser.idJwtIatMillis,
                                idJwtExpMillis = cachedUser.idJwtExpMillis,
                                varnishId = cachedUser.varnishId
                            )
                        } else userDetails
                    }
                    .flatMap {userDetails ->
                        if (varnishIdProvider.isPresent && userDetails.varnishId == null) {
                            // retry(2) allows up to three attempts; a final failure becomes an
                            // empty string, which the map below turns into a null varnishId, so
                            // this step never fails the login.
                            varnishIdProvider.get().getVarnishId()
                                .retry(2)
                                .doOnError { e ->
                                    Logger.e(TAG, "Failed to fetch varnishId", e)
                                }
                                .onErrorReturnItem("")
                                .map { varnishId ->
                                    userDetails.copy(
                                        varnishId = when {
                                            varnishId.isBlank() -> null
                                            else -> varnishId
                                        }
                                    )
                                }
                        } else {
                            Single.just(userDetails)
                        }
                    }
                    .flatMap { userDetails ->
                        rxSingle {
                            // A JWT is rebuilt only when the token, its issue time and its expiry
                            // are all present; if any one is missing, null is passed to the
                            // handler instead.
                            val jwt = if (userDetails.idJwt != null && userDetails.idJwtIatMillis != null && userDetails.idJwtExpMillis != null) {
                                IdJwtHandler.IdJwt(
                                    jwt = userDetails.idJwt!!,
                                    issuedAtMillis = userDetails.idJwtIatMillis!!,
                                    expirationTimeMillis = userDetails.idJwtExpMillis!!,
                                )
                            } else {
                                null
                            }



                            // A null result from the handler leaves the details unchanged;
                            // otherwise the new token and both timestamps replace the old ones.
                            idJwtHandler.refreshIdJwtIfNeeded(jwt)?.let { idJwt ->
                                userDetails.copy(
                                    idJwt = idJwt.jwt,
                                    idJwtIatMillis = idJwt.issuedAtMillis,
                                    idJwtExpMillis = idJwt.expirationTimeMillis,
                                )
                            } ?: userDetails
                        }
                    }
                    .doOnSuccess(authStatusStorage::setUserDetails)
                    .toObservable()

                // Without a cached copy, the remote fetch is the only path to a login, so any
                // failure in it also clears the session.
                if (!cachedUserDetails.isPresent) {
                    Logger.i(
                        TAG,
                        "No cached user details - relying on remote services to complete login"
                    )

                    // Close user session if the initial login flow is not successful.
                    userDetailsObservable = userDetailsObservable
                        .doOnError { clearSession() }
                } else {
                    Logger.i(TAG, "Cached user details found - returning")
                    // 1) return cached user immediately without waiting for refreshed UserDetails from
                    // fetchUserDetails call
                    // 2) Retrieves refreshed user details from fetchUserDetails call and returning to
                    // subscriber and saving in authStatusStorage.
                    val cachedUserDetailsObservable = cachedDetailsSingle
                        .map { it.get() }
                        .toObservable()
                    // The stored copy and the fresh chain are merged, and distinctUntilChanged
                    // drops a fresh result equal to the one emitted just before it. If both are
                    // equal, observers get one LoggedIn; if they differ, they get two. An error in
                    // the fresh chain still arrives after the cached emission.
                    userDetailsObservable = Observable
                        .merge(cachedUserDetailsObservable, userDetailsObservable)
                        .distinctUntilChanged()
                }

                userDetailsObservable
            }
    }

    /**
     * Zips the profile request with the subscription check, so the result is ready only after both
     * succeed, and either failure fails the Single.
     */
    internal fun fetchUserDetails(user: User): Single<UserDetails> {
        Logger.i(TAG, "Fetching user details for user")
        Logger.d(TAG, user.toString())


        return spid.fetchUserProfile(user)
            .doOnSuccess{ u: ProfileData ->
                Logger.i(TAG, "Fetching user succeeded")
                Logger.d(TAG, u.toString())
            }
            .doOnError { e: Throwable ->
                Logger.i(TAG, "Fetching user failed", e)
            }
            .zipWith(
                rxSingle(dispatcherProvider.io) {
                    // The suspend subscription check runs on the IO dispatcher through rxSingle,
                    // separately from the profile request.
                    subscriptionChecker.isSubscriber(user)
                },
                BiFunction { data: ProfileData, subscriptionStatus: UserSubscriptionStatus ->
                    Logger.i(
                        TAG,
                        "User subscriber status: " + subscriptionStatus::class.java.simpleName
                    )

                    // The username is the first non-blank of the formatted name and then
                    // displayName, falling back to an empty string. The JWT fields start as null
                    // and are filled in by fetchUserDetailsCached. A null legacyId throws here and
                    // fails the whole fetch.
                    UserDetails(
                        username = listOf(
                            data.name?.formatted,
                            data.displayName
                        ).firstOrNull { !it.isNullOrBlank() } ?: "",
                        legacyId = user.userId.legacyId!!,
                        email = data.email ?: "",
                        spidId = user.userId.id,
                        subscriptionStatus = subscriptionStatus,
                        idJwt = null,
                        idJwtIatMillis = null,
                        idJwtExpMillis = null,
                    )
                })
    }
}
