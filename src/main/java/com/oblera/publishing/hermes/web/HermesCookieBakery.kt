/*
 * Loads a one-time session URL in an off-screen WebView so the page sets cookies, and reports the
 * result through an RxJava Completable. It also decides when those cookies are stale. setCookies
 * stores the Completable's emitter and starts the load. AuthWebClient then completes or fails that
 * emitter, records lastBakingTime and drops the WebView. shouldRefreshCookies measures elapsed
 * minutes against BAKING_REFRESH_INTERVAL, and reset clears the cookies and the timestamp.
 */
package com.oblera.publishing.hermes.web

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblera.publishing.logger.Logger
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit

class HermesCookieBakery(
    val context: Context,
    private val cookieRemover: CookieRemover,
) : CookieBakery {
    /**
     * Assigned only when the Completable from setCookies is subscribed, and each subscription
     * overwrites it. The client callbacks use it, so a subscription must come first.
     */
    private lateinit var emitter: CompletableEmitter
    private var lastBakingTime: Date? = null
    /**
     * Holds the loading WebView until the load finishes or fails, then cleared.
     */
    private var webView: WebView? = null

    companion object {
        private val TAG = HermesCookieBakery::class.java.simpleName
        /**
         * In minutes, as the log in shouldRefreshCookies states.
         */
        const val BAKING_REFRESH_INTERVAL = 120
    }

    override fun reset() {
        Logger.i(TAG, "Resetting - setting lastBakingTime to never and removing cookies")
        cookieRemover.removeAllCookies()
        lastBakingTime = null
    }

    /**
     * A null lastBakingTime, as after reset, always means refresh. Otherwise the elapsed time is
     * truncated to whole minutes, so 119 min 59 s gives 119 and false, while 120 min gives true.
     */
    override fun shouldRefreshCookies() = Single.create<Boolean> {
        if (lastBakingTime == null) {
            Logger.i(TAG, "refreshing cookies")
            it.onSuccess(true)
            return@create
        }
        val newTimeMillis = Date().time
        val lastTimeMillis = lastBakingTime!!.time
        val minutesSinceLastBaking =
            TimeUnit.MINUTES.convert(newTimeMillis - lastTimeMillis, TimeUnit.MILLISECONDS)
        val shouldRefreshCookies = minutesSinceLastBaking >= BAKING_REFRESH_INTERVAL

        Logger.i(
            TAG,
            "shouldRefreshCookies() $shouldRefreshCookies, " +
                "minutesSinceLastBaking: $minutesSinceLastBaking " +
                "(baking interval: $BAKING_REFRESH_INTERVAL minutes"
        )

        it.onSuccess(shouldRefreshCookies)
    }

    private fun createWebView(): WebView {
        val webView = HermesWebView(context)
        webView.webViewClient = AuthWebClient()
        return webView
    }

    override fun setCookies(url: String): Completable {
        Logger.i(TAG, "One time session url: $url")

        // Nothing loads until subscription. Each subscription creates a fresh WebView.
        return Completable.create {
            emitter = it
            webView = createWebView()
            webView?.loadUrl(url)
        }
    }

    // In order to execute the one time session we have to wait until the page is fully loaded
    inner class AuthWebClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            Logger.i(TAG, "url loaded successfully")
            // Stamping the time here makes shouldRefreshCookies return false for the next
            // interval.
            lastBakingTime = Date()
            emitter.onComplete()
            webView = null
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            // Clearing cookies and lastBakingTime makes the next shouldRefreshCookies call report
            // true. tryOnError does not throw or route to the global handler when the emitter has
            // already terminated.
            reset()
            Logger.i(TAG, "url load error $error")
            emitter.tryOnError(Throwable("A problem with loading authenticated webpage: $error"))
            webView = null
        }
    }
}
