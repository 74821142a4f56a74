package com.oblera.publishing.hermes.ui.common.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import javax.inject.Inject

/**
 * Decides where a link tapped in an embedded WebView opens. Loads the page starts itself
 * (redirects, no user gesture) stay in the WebView; a tapped link opens in a new window when the
 * web behaviour asks for that, or when it leaves the embedded page's host.
 */
class WebLinkInterceptor @Inject constructor() {

    /** Returns true when the link was opened outside the WebView. */
    fun overrideUrlLoading(
        context: Context,
        oldUrl: String,
        newUrl: String,
        hasGesture: Boolean,
        isRedirect: Boolean,
        openUrlsInNewWindows: Boolean,
    ): Boolean {
        if (!hasGesture || isRedirect) return false
        if (!openUrlsInNewWindows && Uri.parse(oldUrl).host == Uri.parse(newUrl).host) return false
        return try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
