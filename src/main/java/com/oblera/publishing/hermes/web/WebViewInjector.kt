package com.oblera.publishing.hermes.web

import android.webkit.WebView

/**
 * Sets up the app's WebViews for a tracker or a feature: once when the view is created, and on
 * every page start and finish.
 */
interface WebViewInjector {
    fun injectOnWebViewCreated(webView: WebView)

    fun injectOnPageStarted(webView: WebView)

    fun injectOnPageFinished(webView: WebView)
}
