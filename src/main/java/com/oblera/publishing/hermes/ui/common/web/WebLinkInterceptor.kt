package com.oblera.publishing.hermes.ui.common.web

import android.content.Context
import android.content.Intent
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Decides where a link that a WebView is about to load opens: in the WebView itself, or through
 * the app's router as a screen or an intent.
 */
interface WebLinkInterceptor {

    suspend fun getIntentForUrl(originalUrl: String, requestedUrl: String, hasGesture: Boolean?, referrer: Referrer): Intent?

    fun getNavDirectionsForUrl(originalUrl: String, requestedUrl: String, hasGesture: Boolean?, referrer: Referrer): NavDirections?

    /** Returns true when the link was opened outside the WebView. */
    fun overrideUrlLoading(
        context: Context,
        originalUrl: String,
        requestedUrl: String,
        hasGesture: Boolean?,
        openUrlsInNewWindows: Boolean,
        referrer: Referrer,
    ): Boolean

    /**
     * As above for an embedded WebView (a feed's or an article's web box): the loads that the page
     * starts itself, redirects, stay in the WebView.
     */
    fun overrideUrlLoading(
        context: Context,
        oldUrl: String,
        newUrl: String,
        hasGesture: Boolean,
        isRedirect: Boolean,
        openUrlsInNewWindows: Boolean,
    ): Boolean = !isRedirect && overrideUrlLoading(context, oldUrl, newUrl, hasGesture, openUrlsInNewWindows, Referrer.FrontPage())
}
