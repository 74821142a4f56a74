package com.oblera.publishing.hermes.web.common.cookies

/** Sets the signed-in session's cookies for the web views, and says when they are due again. */
interface CookieBakery {
    suspend fun shouldRefreshCookies(url: String): Boolean

    suspend fun reset()

    suspend fun setCookies(cookieUrl: CookieUrl)
}

/** When the cookies of each URL were set. */
interface CookieJar {
    suspend fun areCookiesExpired(url: String): Boolean

    suspend fun resetCookiesExpirationTime(url: String)

    suspend fun removeCookies()
}

/** The cookies for [url], set by opening [authenticatedUrl]. */
data class CookieUrl(val url: String, val authenticatedUrl: String)

/** Told when an oven has set the cookies, or failed to. */
interface BakingListener {
    fun onBakingFinished()

    fun onBakingError(message: String)
}

/** Opens an authenticated URL so that its answers set their cookies. */
interface CookieOven {
    fun setBakeListener(listener: BakingListener?)

    fun bakeCookiesFor(url: String)

    fun cancelBaking()
}
