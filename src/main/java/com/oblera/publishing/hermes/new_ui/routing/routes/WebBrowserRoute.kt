/*
 * Hands a navigation URL to an external viewer: the URL must parse as an HTTP or HTTPS URL with
 * OkHttp before an ACTION_VIEW intent is built, and otherwise a warning is logged and no intent is
 * returned.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import android.content.Intent
import android.net.Uri

import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.logger.Logger

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object WebBrowserRoute : RouteResolver {
    private const val ORDER = 1
    private const val TAG = "WebBrowserRoute"

    override val order = ORDER

    override fun getIntent(navigation: NavigationData): Intent? {
        val url = navigation.url
        // Only valid HTTP(S) URLs are handed to the browser
        url.toHttpUrlOrNull() ?: run {
            Logger.w(TAG, IllegalArgumentException("Unable to convert ${navigation.url} to HttpUrl")) {
                "Cannot create Intent"
            }
            return null
        }

        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
    }
}
