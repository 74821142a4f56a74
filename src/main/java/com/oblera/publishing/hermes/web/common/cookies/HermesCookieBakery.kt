/*
 * Wraps a callback-based cookie oven in a suspend call. setCookies builds a fresh oven on the UI
 * dispatcher, bakes the authenticated URL, and suspends until the listener reports a result. On
 * success it stores a new expiration time in the jar. On error it clears the jar and throws. The
 * expiry check and reset hand straight off to the jar.
 */
package com.oblera.publishing.hermes.web.common.cookies

import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HermesCookieBakery(
    private val cookieOvenFactory: CookieOvenFactory,
    private val cookieJar: CookieJar,
    private val uiCoroutineDispatcher: CoroutineDispatcher
) : CookieBakery {

    companion object {
        private const val TAG = "[Auth] HermesCookieBakery"
    }

    override suspend fun shouldRefreshCookies(url: String): Boolean =
        cookieJar.areCookiesExpired(url)

    override suspend fun reset() {
        Logger.i(TAG) { "Resetting - setting lastBakingTime to never and removing cookies" }
        cookieJar.removeCookies()
    }

    override suspend fun setCookies(cookieUrl: CookieUrl) {
        // Every oven call and every jar update launched from the listener runs on
        // uiCoroutineDispatcher.
        withContext(uiCoroutineDispatcher) {
            suspendCancellableCoroutine { continuation ->
                val provideCookieOven = cookieOvenFactory.provideCookieOven()
                provideCookieOven.setBakeListener(
                    object : BakingListener {
                        override fun onBakingFinished() {
                            // withContext waits for its child jobs, so setCookies returns only
                            // after this jar update finishes. The isActive check skips the launch
                            // once the scope is cancelled.
                            if (this@withContext.isActive) {
                                launch { cookieJar.resetCookiesExpirationTime(cookieUrl.url) }
                            }
                            // Resuming a second time would throw, so a late or repeated callback
                            // after completion or cancellation is ignored.
                            if (continuation.isActive) {
                                Logger.d(TAG) { "Baking finished continuation resumed" }
                                continuation.resume(Unit)
                            }
                        }

                        override fun onBakingError(message: String) {
                            if (this@withContext.isActive) {
                                launch { cookieJar.removeCookies() }
                            }
                            if (continuation.isActive) {
                                continuation.resumeWithException(
                                    Exception("A problem with loading authenticated webpage: $message"),
                                )
                            }
                        }
                    },
                )
                // The listener is attached before baking starts, so a callback that fires right
                // away is not lost.
                provideCookieOven.bakeCookiesFor(cookieUrl.authenticatedUrl)

                // Stop the oven once the waiting coroutine is cancelled
                continuation.invokeOnCancellation {
                    // The listener is detached before cancelBaking, so cancelling cannot call back
                    // into a continuation that is already cancelled.
                    provideCookieOven.setBakeListener(null)
                    provideCookieOven.cancelBaking()
                }
            }
        }
    }
}
