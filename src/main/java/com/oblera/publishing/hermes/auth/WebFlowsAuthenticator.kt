/*
 * Combines the user held in UserStorage with auth results from AuthResultProvider into one shared
 * auth status. Each provider result that is not ignored is turned, through flatMapLatest, into the
 * stored user plus statuses rebuilt on a refresh trigger. That stream is merged with
 * cachedAuthStatusFlow, deduplicated and collected eagerly in the application scope. Each new
 * status pushes its id JWT and legacy id to their update delegates. The first onStart fires the
 * refresh trigger, and createUser runs the profile fetch, subscription check and JWT refresh
 * concurrently before storing the result.
 */
package com.oblera.publishing.hermes.auth

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.oblera.account.webflows.activities.NotAuthed
import com.oblera.account.webflows.api.HttpError
import com.oblera.account.webflows.api.UserProfileResponse
import com.oblera.account.webflows.user.User
import com.oblera.account.webflows.util.Either
import com.oblera.publishing.hermes.auth.access.SubscriptionChecker
import com.oblera.publishing.hermes.auth.cleanup.SessionClearedCleanUpProcess
import com.oblera.publishing.hermes.auth.di.WebAuthenticatorAssistedFactory
import com.oblera.publishing.hermes.auth.extensions.toIdJwt
import com.oblera.publishing.hermes.auth.extensions.toJwtToken
import com.oblera.publishing.hermes.auth.jwt.IdJwtHandler
import com.oblera.publishing.hermes.auth.jwt.JwtTokenUpdateDelegate
import com.oblera.publishing.hermes.auth.storage.UserStorage
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.pulse.identifier.PulseIdentifierIdUpdateDelegate
import com.oblera.publishing.logger.Logger

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The cleanup set is injected as a collection, and JvmSuppressWildcards keeps its type as
 * Set<SessionClearedCleanUpProcess> rather than a wildcard type.
 */
@Singleton
class WebFlowsAuthenticator @Inject internal constructor(
    private val applicationScopeProvider: ApplicationScopeProvider,
    authResultProvider: AuthResultProvider,
    internal val subscriptionChecker: SubscriptionChecker,
    internal val idJwtHandler: IdJwtHandler,
    private val userStorage: UserStorage,
    private val tokenUpdateDelegate: JwtTokenUpdateDelegate,
    private val pulseIdentifierIdUpdateDelegate: PulseIdentifierIdUpdateDelegate,
    private val sessionClearedCleanUpProcessSet: Set<@JvmSuppressWildcards SessionClearedCleanUpProcess>,
    webAuthenticatorAssistedFactory: WebAuthenticatorAssistedFactory,
) : Authenticator,
    WebAuthenticator,
    UserRefresher,
    DefaultLifecycleObserver {

    /**
     * With replay = 1 the single Unit is kept, so each new inner flow that flatMapLatest
     * subscribes later receives it at once, and tryEmit succeeds even with no collector.
     */
    private val refreshUserAuthStatusTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Reads storage on every access, so each use sees the latest stored user rather than a
     * snapshot.
     */
    private val cachedUser: HermesUser?
        get() = userStorage.getUser()

    /**
     * Starts as LoggedIn with the stored user, or null when none is stored; null is filtered out
     * downstream. refreshUserStatus later writes updated statuses here.
     */
    private val cachedAuthStatusFlow: MutableStateFlow<UserAuthStatus?> =
        MutableStateFlow(cachedUser?.let { UserAuthStatus.LoggedIn(it) })

    /**
     * flatMapLatest cancels the previous result's inner flow when a new result arrives, so a Left
     * result stops a pending profile refresh. Errors are caught per result, so one failed refresh
     * does not end the provider stream.
     */
    private val providerAuthStatusFlow: Flow<UserAuthStatus> = authResultProvider.observeAuthResultFlow()
        .onEach { Logger.d(TAG) { "Received new UserAuthStatus: $it" } }
        .filter { !shouldIgnoreEvent(it) }
        .flatMapLatest { cachedAndRefreshedUserFlow(authResult = it).handleErrorsWithCachedUserFallback() }

    /**
     * Makes onStart fire the trigger at most once per instance, however many times a lifecycle
     * starts.
     */
    private var refreshTriggered = false

    override fun onStart(owner: LifecycleOwner) {
        if (!refreshTriggered) {
            refreshUserAuthStatusTrigger.tryEmit(Unit)
            refreshTriggered = true
        }
    }

    /**
     * distinctUntilChanged drops a status equal to the previous one, such as the same stored user
     * emitted by both the seed and cachedUserFlow. The catch sits after merge, so an error ends
     * both sources and the fallback becomes the last value. Eagerly starts collecting at
     * construction, and the value stays null until the first emission.
     */
    private val authStatusStateFlow: StateFlow<UserAuthStatus?> =
        merge(
            cachedAuthStatusFlow.filterNotNull(),
            providerAuthStatusFlow
        )
            .distinctUntilChanged()
            .handleErrorsWithCachedUserFallback()
            .onEach { tokenUpdateDelegate.updateToken(it.getIdJwt()) }
            .onEach { pulseIdentifierIdUpdateDelegate.updateId(it.getLegacyId()) }
            .onEach { Logger.d(TAG) { "Received new AuthStatus token: $it" } }
            .stateIn(applicationScopeProvider.applicationScope, SharingStarted.Eagerly, null)

    /**
     * Get the current auth status. This may be null while the auth system determines whether a user is signed in.
     * If null, use observeAuthStatus to get a live value or wait to query the current value.
     */
    @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
    override val authStatus: UserAuthStatus?
        get() = authStatusStateFlow.value

    /**
     * Observes the user auth status
     */
    override fun observeAuthStatus(): Flow<UserAuthStatus> = authStatusStateFlow.filterNotNull()

    /**
     * Calls every cleanup process once, in the set's iteration order; the auth status itself is
     * not changed here.
     */
    override fun clearSession() {
        sessionClearedCleanUpProcessSet.forEach {
            it.clearResources()
        }
    }

    /**
     * Does nothing when no user is stored. Storage is written first. The cached status is replaced
     * only while the current status is LoggedIn, so a logged-out state is not turned back into a
     * logged-in one.
     */
    override fun refreshUserStatus() {
        applicationScopeProvider.applicationScope.launch {
            val user = userStorage.getUser() ?: return@launch
            val subscriptionStatus = subscriptionChecker.isSubscriber(user.subscriptionStatus)
            val updatedUser = user.copy(subscriptionStatus = subscriptionStatus)
            Logger.i(TAG) { "Refreshing user subscription status." }
            userStorage.setUser(updatedUser)

            if (authStatusStateFlow.value is UserAuthStatus.LoggedIn) {
                val newAuthStatus = UserAuthStatus.LoggedIn(updatedUser)
                Logger.i(TAG) { "Refreshing cached auth status." }
                cachedAuthStatusFlow.value = newAuthStatus
            }
        }
    }

    /**
     * Created while this instance is still being constructed, and receives this instance; the web
     * properties below delegate to it.
     */
    private val webAuthenticator: WebAuthenticator = webAuthenticatorAssistedFactory.create(this)

    override val webAuthStatusFlow: Flow<WebAuthStatus> = webAuthenticator.webAuthStatusFlow
    
    override val webAuthStatus: WebAuthStatus
        get() = webAuthenticator.webAuthStatus
    
    override suspend fun withAuthenticatedUrl(url: String, block: () -> Unit) =
        webAuthenticator.withAuthenticatedUrl(url, block)

    /**
     * Emits the stored user alongside refreshed statuses, so subscribers can see a logged-in state
     * without waiting for the network calls in createUser.
     */
    internal suspend fun cachedAndRefreshedUserFlow(
        authResult: Either<NotAuthed, User>
    ): Flow<UserAuthStatus> = merge(
        cachedUserFlow(),
        observeUserRefreshResults(authResult)
    )

    /**
     * Cold flow: reads storage when collected and emits zero or one status.
     */
    private fun cachedUserFlow(): Flow<UserAuthStatus.LoggedIn> = flow {
        val cachedUser = cachedUser
        if (cachedUser == null) {
            Logger.d(TAG) { "No cached user found." }
        } else {
            Logger.d(TAG) { "Cached user found $cachedUser" }
            emit(UserAuthStatus.LoggedIn(cachedUser))
        }
    }

    /**
     * catch only handles errors from upstream; after emitting the fallback, the flow completes.
     */
    private fun Flow<UserAuthStatus>.handleErrorsWithCachedUserFallback(): Flow<UserAuthStatus> = catch { cause ->
        Logger.d(TAG, cause) { "An exception occurred. Trying to fall back to cached user." }
        emit(fallBackToCachedUser())
    }

    private fun fallBackToCachedUser(): UserAuthStatus {
        val cachedUser = userStorage.getUser()
        return if (cachedUser != null) {
            Logger.d(TAG) { "Cached user found. Returning LoggedIn status with cached user." }
            UserAuthStatus.LoggedIn(cachedUser)
        } else {
            Logger.d(TAG) { "Cached user not found. Returning LoggedOut status." }
            UserAuthStatus.LoggedOut
        }
    }

    /**
     * For Right, every trigger emission, including the replayed one, rebuilds the user; an
     * exception from createUser propagates to the caller's catch. For Left, a single LoggedOut is
     * emitted.
     */
    private suspend fun observeUserRefreshResults(
        authResult: Either<NotAuthed, User>
    ): Flow<UserAuthStatus> = when (authResult) {
        is Either.Right -> refreshUserAuthStatusTrigger.map {
            Logger.d(TAG) { "Refreshing user auth status." }
            UserAuthStatus.LoggedIn(createUser(authResult.value))
        }
        is Either.Left -> flowOf(UserAuthStatus.LoggedOut)
    }

    /**
     * The stored JWT is reused only when the stored user has the same uuid, so a different account
     * passes null to refreshIdJwtIfNeeded. The subscription check still uses the stored user's
     * status regardless of uuid.
     */
    internal suspend fun createUser(user: User): HermesUser {
        val currentUser = userStorage.getUser()
        val jwt = currentUser
            ?.takeIf { user.uuid == it.uuid }
            ?.jwt?.toIdJwt()
        
        // coroutineScope waits for all three tasks; if one fails, the others are cancelled and the
        // exception is rethrown.
        val (response, subscriptionStatus, updatedJwt) = coroutineScope {
            val fetchUserProfileDeferred = async { fetchUserProfileData(user) }
            val subscriptionStatusDeferred = async { subscriptionChecker.isSubscriber(currentUser?.subscriptionStatus) }
            val idJwtRefreshDeferred = async { idJwtHandler.refreshIdJwtIfNeeded(jwt) }
            Triple(
                fetchUserProfileDeferred.await(),
                subscriptionStatusDeferred.await(),
                idJwtRefreshDeferred.await()
            )
        }

        val hermesUser = HermesUser(
            name = response.getUserName(),
            legacyId = user.userId,
            uuid = user.uuid,
            email = response.email ?: "",
            subscriptionStatus = subscriptionStatus,
            jwt = updatedJwt?.toJwtToken()
        )
        // Persisted before returning, so later storage reads and fallbacks see the new user.
        userStorage.setUser(hermesUser)
        return hermesUser
    }

    /**
     * For example, a formatted name of "  " and a display name of "Ann" give "Ann"; when both are
     * null or blank the result is "".
     */
    private fun UserProfileResponse.getUserName(): String {
        val formatted = name?.formatted?.takeIf(String::isNotBlank)
        val displayNameNotBlank = displayName?.takeIf(String::isNotBlank)
        return formatted
            ?: displayNameNotBlank
            ?: ""
    }

    /**
     * Bridges the callback API to a suspend call; the callback must resume exactly once, since
     * suspendCoroutine fails on a second resume and cannot be cancelled.
     */
    internal suspend fun fetchUserProfileData(user: User): UserProfileResponse = suspendCoroutine { continuation ->
        Logger.i(TAG) { "Fetching user profile data." }
        Logger.d(TAG) { "Fetching profile data for user: $user" }
        user.fetchProfileData { result ->
            when (result) {
                is Either.Left -> {
                    logHttpError(result.value)
                    // This exception reaches handleErrorsWithCachedUserFallback in the provider
                    // flow, which falls back to the stored user or LoggedOut.
                    continuation.resumeWithException(NullPointerException("Unable to fetch profile for user."))
                }

                is Either.Right -> {
                    Logger.i(TAG) { "User profile data fetched." }
                    Logger.d(TAG) { "Fetched user profile data: $result" }
                    continuation.resume(result.value)
                }
            }
        }
    }

    internal fun logHttpError(error: HttpError) = when (error) {
        is HttpError.ErrorResponse -> Logger.e(TAG) { error.toString() }
        is HttpError.UnexpectedError -> Logger.e(TAG, error.cause) { "Unknown network error." }
    }

    /**
     * An in-progress or user-cancelled result is dropped, so it neither cancels the current inner
     * flow nor produces LoggedOut; every other Left becomes LoggedOut.
     */
    internal fun shouldIgnoreEvent(authResult: Either<NotAuthed, User>) = when (authResult) {
        is Either.Left -> when (authResult.value) {
            is NotAuthed.AuthInProgress,
            is NotAuthed.CancelledByUser -> true
            else -> false
        }

        else -> false
    }

    /**
     * Any status other than LoggedIn yields null, so the delegates receive null when logged out.
     */
    private fun UserAuthStatus.getIdJwt(): String? = (this as? UserAuthStatus.LoggedIn)?.user?.jwt?.token

    private fun UserAuthStatus.getLegacyId(): String? = (this as? UserAuthStatus.LoggedIn)?.user?.legacyId

    companion object {
        internal const val TAG = "[Auth] WebFlowsAuthenticator"
    }
}
