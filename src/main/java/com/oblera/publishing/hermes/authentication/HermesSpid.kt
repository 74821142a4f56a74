/*
 * Turns the account SDK's callback-based session, profile, product-access and logout calls into
 * RxJava Single and Completable streams. Each operation wraps one SDK callback in an emitter and
 * is then composed with a transformer that resubscribes once after a network or rate-limit error
 * and tracks whether that second attempt succeeded. Logout and the user-less session URL path
 * first resume the stored session and chain their SDK call onto the resulting User. SDK errors
 * become typed exceptions through specifyClientError, and only those typed exceptions can trigger
 * the retry.
 */
package com.oblera.publishing.hermes.authentication

import android.content.Context
import com.oblera.account.engine.integration.ResultCallback
import com.oblera.account.model.NoValue
import com.oblera.account.model.error.ClientError
import com.oblera.account.model.error.ClientError.ErrorType.CONNECTION_TIMED_OUT
import com.oblera.account.model.error.ClientError.ErrorType.NETWORK_ERROR
import com.oblera.account.model.error.ClientError.ErrorType.SESSION_NOT_FOUND
import com.oblera.account.model.error.ClientError.ErrorType.TOO_MANY_REQUESTS
import com.oblera.account.network.response.ProductAccess
import com.oblera.account.network.response.ProfileData
import com.oblera.account.session.User
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.events.SpidError
import com.oblera.publishing.hermes.core.events.SpidRetryEvent
import com.oblera.publishing.hermes.core.events.SpidRetryEvent.Method
import com.oblera.publishing.hermes.core.events.SpidRetryEvent.Method.FETCH_USER_PROFILE
import com.oblera.publishing.hermes.core.events.SpidRetryEvent.Method.GET_ONE_TIME_SESSION_URL
import com.oblera.publishing.hermes.core.events.SpidRetryEvent.Method.GET_PRODUCT_ACCESS
import com.oblera.publishing.hermes.core.events.SpidRetryEvent.Method.LOGOUT
import com.oblera.publishing.hermes.core.events.SpidRetryEvent.Method.RESUME_LAST_SESSION
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.ui.common.qualifier.ApplicationContext
import com.oblera.publishing.logger.Logger
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import javax.inject.Inject

/**
 * Implements Spid; the injected application context is what resumeLastSession hands to the SDK to
 * find the stored session.
 */
class HermesSpid @Inject constructor(
    @ApplicationContext
    val context: Context,
    val configuration: Configuration
) : Spid {

    override fun getProductAccess(
        user: User,
        productId: String
    ): Single<Boolean> =
        Single.create<Boolean> {
            user.profile.getProductAccess(productId, object : ResultCallback<ProductAccess> {
                override fun onSuccess(result: ProductAccess) {
                    Logger.i(TAG, "Subscription check result: ${result.result}")
                    it.onSuccess(result.result)
                }

                // The error is tracked and then emitted as a plain Throwable holding only the
                // message, so the error type reaches subscribers only through the tracking event.
                override fun onError(error: ClientError) {
                    Tracker.track(SpidError.ProductAccessFail(errorType = error.errorType.name, message = error.message))
                    // tryOnError drops the error without raising it globally if the subscriber has
                    // already disposed.
                    it.tryOnError(Throwable(error.message))
                }
            })
        }.compose(RetryAndTrackSingleTransformer(GET_PRODUCT_ACCESS))

    // Falls back to the last stored session when no user is given
    override fun getOneTimeSessionUrl(
        user: User?,
        url: String?,
        webClientId: String?
    ): Single<String> =
        Maybe.fromCallable<User> { user }
            .switchIfEmpty(resumeLastSession())
            .flatMap {
                Single.create<String> { emitter ->
                    Logger.i(TAG, "Got a User object, requesting one time session URL")

                    // Explicit arguments win; the active SPID config client id and a 404 page are
                    // used only when the caller passes null.
                    val theClientId = webClientId
                        ?: configuration.spidConfig.active.webClientId
                    // The suffix is concatenated directly onto newspaperUrl with no separator
                    // added.
                    val theUrl = url
                        ?: "${configuration.newspaperUrl}404"

                    val userAuth = it.auth
                    // The SDK callback completes this emitter, so the URL or error arrives
                    // asynchronously on whatever thread the SDK uses.
                    userAuth.oneTimeSessionUrl(theClientId, theUrl, SpidResultCallback(emitter = emitter))
                }
            }.compose(RetryAndTrackSingleTransformer(GET_ONE_TIME_SESSION_URL))

    /**
     * Passes null for url and client id, so both configured defaults apply.
     */
    override fun getOneTimeSessionUrl(user: User?): Single<String> =
        getOneTimeSessionUrl(user, null, null)

    /**
     * Because the session is resumed inside the chain, a retry resubscribes to both the resume and
     * the logout call.
     */
    override fun logout(): Completable =
        resumeLastSession()
            .flatMapCompletable { user ->
                Completable.create { emitter ->
                    user.logout(object : ResultCallback<NoValue> {
                        override fun onError(error: ClientError) {
                            // Mapping through specifyClientError lets a timed-out logout be
                            // retried once.
                            emitter.tryOnError(specifyClientError(error))
                        }

                        override fun onSuccess(result: NoValue) {
                            emitter.onComplete()
                        }
                    })
                }
            }
            .compose(RetryAndTrackCompletableTransformer(LOGOUT))

    override fun fetchUserProfile(
        user: User
    ): Single<ProfileData> =
        Single.create<ProfileData> {
            user.profile.get(object : ResultCallback<ProfileData> {
                override fun onSuccess(result: ProfileData) {
                    Logger.i(TAG, "Fetching user details: success")
                    it.onSuccess(result)
                }

                override fun onError(error: ClientError) {
                    // Unlike the other failure paths, this one is logged at error level with a
                    // dedicated exception before being tracked and emitted.
                    Logger.e(TAG, "Fetching user details: failure", FetchingUserDetailsFailedException(error.message))
                    Tracker.track(SpidError.FetchUserProfileFail(error.errorType.name, error.message))
                    it.tryOnError(Throwable(error.message))
                }
            })
        }.compose(RetryAndTrackSingleTransformer(FETCH_USER_PROFILE))

    override fun resumeLastSession(): Single<User> {
        // This runs when the Single is built, not per subscription, so retries do not log it
        // again.
        Logger.d(TAG, "Resuming last session...")

        return Single.create<User> {
            // The SDK reads the stored session from the context; SESSION_NOT_FOUND surfaces as
            // SpidNotLoggedInException.
            User.resumeLastSession(context, object : ResultCallback<User> {
                override fun onSuccess(result: User) {
                    Logger.i(TAG, "Resuming last session: success")
                    it.onSuccess(result)
                }

                override fun onError(error: ClientError) {
                    Logger.i(TAG, "Resuming last session: failure (${error.errorType.name}, ${error.message})")
                    it.tryOnError(
                        specifyClientError(error)
                    )
                }
            })
        }.compose(RetryAndTrackSingleTransformer(RESUME_LAST_SESSION))
    }

    /**
     * Maps SDK error types to exceptions: TOO_MANY_REQUESTS and CONNECTION_TIMED_OUT or
     * NETWORK_ERROR become the two retryable types, SESSION_NOT_FOUND means no user, and any other
     * type becomes LogInFailedException carrying the type name.
     */
    internal fun specifyClientError(error: ClientError): Throwable =
        when (error.errorType) {
            TOO_MANY_REQUESTS -> SpidTooManyRequestsException(error.message)
            SESSION_NOT_FOUND -> SpidNotLoggedInException()
            CONNECTION_TIMED_OUT, NETWORK_ERROR -> SpidNetworkException(error.message)
            else -> LogInFailedException(error.errorType.name, error.message)
        }

    /**
     * Bridges the one-time session URL callback to a Single emitter; its errors are plain
     * Throwables, so they never satisfy shouldRetry.
     */
    private class SpidResultCallback(
        private val emitter: SingleEmitter<String>
    ) : ResultCallback<String> {
        override fun onError(error: ClientError) {
            emitter.tryOnError(Throwable(error.message))
        }

        override fun onSuccess(result: String) {
            emitter.onSuccess(result)
        }
    }

    // Retries once on retryable errors and tracks the outcome of that retry
    private class RetryAndTrackSingleTransformer<T : Any>(
        private val method: Method
    ) : SingleTransformer<T, T> {

        /**
         * resumeAttempted is local to apply, so it is shared by every subscription to the returned
         * Single and is set only once a retry is granted.
         */
        override fun apply(upstream: Single<T>): SingleSource<T> {
            var resumeAttempted = false

            // retry(1) resubscribes at most once, and only when the predicate allows it; e.g. a
            // NETWORK_ERROR first and then a success tracks success=true, while a non-retryable
            // first error tracks nothing.
            return upstream
                .retry(1) {
                    shouldRetry(it).also { shouldRetry ->
                        if (shouldRetry) {
                            resumeAttempted = true
                        }
                    }
                }
                .doOnSuccess {
                    if (resumeAttempted) Tracker.track(SpidRetryEvent(method, success = true))
                }
                .doOnError {
                    // Runs after the single retry is used up, so a failed second attempt reports
                    // success=false whatever error it raised.
                    if (resumeAttempted) Tracker.track(SpidRetryEvent(method, success = false))
                }
        }
    }

    // Retries once on retryable errors and tracks the outcome of that retry
    private class RetryAndTrackCompletableTransformer(
        private val method: Method
    ) : CompletableTransformer {

        /**
         * Mirrors the Single transformer for Completable chains, with completion standing in for
         * success.
         */
        override fun apply(upstream: Completable): CompletableSource {
            var resumeAttempted = false

            return upstream
                .retry(1) {
                    shouldRetry(it).also { shouldRetry ->
                        if (shouldRetry) {
                            resumeAttempted = true
                        }
                    }
                }
                .doOnComplete {
                    if (resumeAttempted) Tracker.track(SpidRetryEvent(method, success = true))
                }
                .doOnError {
                    if (resumeAttempted) Tracker.track(SpidRetryEvent(method, success = false))
                }
        }
    }

    companion object {
        private val TAG = HermesSpid::class.java.simpleName

        /**
         * Retryable means a SpidNetworkException or SpidTooManyRequestsException; the log line
         * names the network case even when the cause is rate limiting.
         */
        fun shouldRetry(exception: Throwable): Boolean {
            return if (exception is SpidNetworkException || exception is SpidTooManyRequestsException) {
                Logger.i(TAG, "SpidNetworkException, retrying")
                true
            } else {
                false
            }
        }
    }
}
