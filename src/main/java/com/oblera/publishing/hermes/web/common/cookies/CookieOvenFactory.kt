/*
 * Sets web-view cookies by requesting an authenticated address on a background thread, one
 * redirect hop at a time, and storing each hop's Set-Cookie headers in the CookieManager under
 * that hop's address. bakeCookiesFor runs the hops and posts the outcome to the listener on the
 * main thread, and cancelBaking stops the loop and the request in flight. CookieMonster empties
 * the same store.
 */
package com.oblera.publishing.hermes.web.common.cookies

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import java.io.IOException
import javax.inject.Inject
import kotlin.concurrent.thread
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Ovens that open the authenticated URL over the app's HTTP client, follow its redirects and put
 * every cookie the answers set into the web views' cookie store.
 */
class CookieOvenFactory @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val cookieManager: CookieManager,
) {
    /**
     * Redirects are turned off so that each hop's answer comes back to the loop, and its cookies
     * are stored for that hop's own address.
     */
    fun provideCookieOven(): CookieOven = HttpCookieOven(okHttpClient.newBuilder().followRedirects(false).build(), cookieManager)

    private class HttpCookieOven(private val client: OkHttpClient, private val cookieManager: CookieManager) : CookieOven {
        @Volatile
        private var listener: BakingListener? = null

        @Volatile
        private var call: Call? = null

        @Volatile
        private var cancelled = false
        private val main = Handler(Looper.getMainLooper())

        override fun setBakeListener(listener: BakingListener?) {
            this.listener = listener
        }

        override fun bakeCookiesFor(url: String) {
            cancelled = false
            thread {
                val error = try {
                    var next: String? = url
                    var redirects = 0
                    // At most MAX_REDIRECTS requests go out because redirects counts each one. The
                    // loop also ends when an answer carries no redirect or the bake is cancelled.
                    while (next != null && !cancelled && redirects++ < MAX_REDIRECTS) {
                        val current = next
                        val newCall = client.newCall(Request.Builder().url(current).build())
                        call = newCall
                        // Covers a cancel that arrived before call was set. cancelBaking could not
                        // reach this request, so it is cancelled here and execute fails at once.
                        if (cancelled) newCall.cancel()
                        next = newCall.execute().use { response ->
                            response.headers("Set-Cookie").forEach { cookieManager.setCookie(current, it) }
                            // An error answer that is not a redirect still stores its cookies
                            // first, then ends the bake with a message such as HTTP 500.
                            if (!response.isRedirect && !response.isSuccessful) throw IOException("HTTP ${response.code}")
                            // A relative Location such as /home resolves against this request's
                            // address, and that result becomes the next hop.
                            response.header("Location")?.takeIf { response.isRedirect }
                                ?.let { response.request.url.resolve(it)?.toString() }
                        }
                    }
                    null
                } catch (e: IOException) {
                    e.message ?: e.toString()
                }
                main.post {
                    // A cancelled bake tells the listener nothing, not even the error from its
                    // aborted request.
                    if (cancelled) return@post
                    if (error == null) listener?.onBakingFinished() else listener?.onBakingError(error)
                }
            }
        }

        override fun cancelBaking() {
            cancelled = true
            call?.cancel()
        }
    }

    private companion object {
        const val MAX_REDIRECTS = 10
    }
}

/** Removes every cookie of the web views. */
class CookieMonster @Inject constructor(private val cookieManager: CookieManager) {
    fun eatAllCookies() {
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }
}
