/*
 * Decides whether a link followed in a web page is opened by the app instead of the WebView,
 * asking the Router for an Intent or NavDirections for the requested url. A known gesture settles
 * the case, with true routing the url and false keeping it in the WebView. An unknown gesture
 * falls back to LegacyWebLinkInterceptorHelper.mustStayInBrowser. When a gesture is known and a
 * target is found, the target is logged and tracked as an ArticleClickEvent, while
 * overrideUrlLoading performs the navigation itself.
 */
package com.oblera.publishing.hermes.new_ui.web

import android.content.Context
import android.content.Intent

import androidx.navigation.NavDirections

import com.oblera.publishing.hermes.core.events.ArticleClickEvent
import com.oblera.publishing.hermes.new_ui.R
import com.oblera.publishing.hermes.new_ui.routing.routes.ArticleIdExtractor
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor
import com.oblera.publishing.logger.Logger

import javax.inject.Inject

/**
 * The router is kept as a property and is also handed to the helper, while articleIdExtractor is
 * used only to build that helper.
 */
class HermesWebLinkInterceptor @Inject constructor(
    val router: Router,
    articleIdExtractor: ArticleIdExtractor
) : WebLinkInterceptor {

    /**
     * Helps decide if a url must be handled internally or passed to the Router.
     **/
    private val legacyHelper = LegacyWebLinkInterceptorHelper(router, articleIdExtractor)

    override suspend fun getIntentForUrl(
        originalUrl: String,
        requestedUrl: String,
        hasGesture: Boolean?,
        referrer: Referrer
    ): Intent? {
        val intent = when (hasGesture) {
            // An unknown gesture returns straight from this branch, so the debug log and the
            // ArticleClickEvent below are skipped in this case; the result is null whenever the
            // helper keeps the url in the browser.
            null -> {
                // Fall back to the legacy check when it is unknown whether there was a gesture
                if (!legacyHelper.mustStayInBrowser(originalUrl, requestedUrl)) {
                     return getNonWebIntentFromRouter(requestedUrl, referrer)
                }
                return null
            }
            false -> null
            true -> getNonWebIntentFromRouter(requestedUrl, referrer)
        }

        Logger.d(
            TAG,
            "getIntentForUrl\n" +
                    "Current: $originalUrl\n" +
                    "Requested: $requestedUrl\n" +
                    "hasGesture:$hasGesture\n" +
                    "Returning intent: $intent"
        )

        // Tracking happens only when the router produced an intent for a known gesture.
        intent?.let {
            Tracker.track(
                ArticleClickEvent(
                    source = originalUrl,
                    destination = requestedUrl
                )
            )
        }

        return intent
    }

    override fun getNavDirectionsForUrl(
        originalUrl: String,
        requestedUrl: String,
        hasGesture: Boolean?,
        referrer: Referrer
    ): NavDirections? {
        // This is the same decision as getIntentForUrl but asks the router for NavDirections, and
        // the null case again returns early without logging or tracking.
        val navDirections = when (hasGesture) {
            null -> {
                // Fall back to the legacy check when it is unknown whether there was a gesture
                if (!legacyHelper.mustStayInBrowser(originalUrl, requestedUrl)) {
                     return getNonWebNavDirectionsFromRouter(requestedUrl, referrer)
                }
                return null
            }
            false -> null
            true -> getNonWebNavDirectionsFromRouter(requestedUrl, referrer)
        }

        Logger.d(
            TAG,
            "getIntentForUrl\n" +
                    "Current: $originalUrl\n" +
                    "Requested: $requestedUrl\n" +
                    "hasGesture:$hasGesture\n" +
                    "Returning navDirections: $navDirections"
        )

        navDirections?.let {
            Tracker.track(
                ArticleClickEvent(
                    source = originalUrl,
                    destination = requestedUrl
                )
            )
        }

        return navDirections
    }

    override fun overrideUrlLoading(
        context: Context,
        originalUrl: String,
        requestedUrl: String,
        hasGesture: Boolean?,
        openUrlsInNewWindows: Boolean,
        referrer: Referrer
    ): Boolean {
        // This is computed for every gesture value because the final check below also uses it, so
        // with hasGesture true and a url sharing host and path with the current page, the method
        // still returns false.
        val stayInBrowser = legacyHelper.mustStayInBrowser(originalUrl, requestedUrl)

        val navDirections = when (hasGesture) {
            null -> {
                // Fall back to the legacy check when it is unknown whether there was a gesture
                if (!stayInBrowser) {
                     getNonWebNavDirectionsFromRouter(requestedUrl, referrer)
                } else {
                    null
                }
            }
            false -> null
            true -> getNonWebNavDirectionsFromRouter(requestedUrl, referrer)
        }

        /**
         * A url routed to the web UI is loaded in the current WebView,
         * unless urls are set to open in new windows.
         */
        val isWebRoute = navDirections?.actionId == R.id.action_global_web
        // For example, directions with action_global_web and openUrlsInNewWindows false give
        // loadInWebView true, so the method returns false; with openUrlsInNewWindows true, the
        // same directions are navigated to in-app.
        val loadInWebView = isWebRoute && !openUrlsInNewWindows

        /**
         * Gestureless (i.e., automatic) navigations are always loaded in the WebView.
         */
        if (stayInBrowser || loadInWebView || hasGesture == false) {
            // Returning false leaves the url to the WebView, while true below means the app
            // handled it.
            return false
        } else {
            if (navDirections != null) {
                context.navigateWithDirections(navDirections)
            } else {
                // Without directions the router is asked again, this time for an Intent, and if it
                // gives none the url falls back to the WebView.
                val intent = getNonWebIntentFromRouter(requestedUrl, referrer) ?: return false

                context.startActivity(intent)
            }
            return true
        }
    }

    /**
     * Wraps the url and referrer in NavigationData; callers treat a null result as no in-app
     * target.
     */
    fun getNonWebIntentFromRouter(url: String, referrer: Referrer): Intent? {
        return router.getIntent(NavigationData(url = url, referrer = referrer))
    }

    fun getNonWebNavDirectionsFromRouter(url: String, referrer: Referrer): NavDirections? {
        return router.getNavDirections(NavigationData(url = url, referrer = referrer))
    }

    companion object {
        private val TAG = HermesWebLinkInterceptor::class.java.simpleName
    }
}
