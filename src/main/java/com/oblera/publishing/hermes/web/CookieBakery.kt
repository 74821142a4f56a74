package com.oblera.publishing.hermes.web

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Callers check shouldRefreshCookies and call setCookies again when it returns true.
 */
interface CookieBakery {
    fun setCookies(url: String): Completable
    fun reset()

    /**
     * If this is returning true it means that the actual cookies has expired and clients are expected to
     * call [setCookies] again
     */
    fun shouldRefreshCookies(): Single<Boolean>
}
