package com.oblera.publishing.hermes.web.common

import android.webkit.WebView

/** Sets up the app's web views for a feature: once when the view is made, and as each page starts and finishes. */
interface WebViewInjector {
    fun injectOnWebViewCreated(webView: WebView)

    fun injectOnPageStarted(webView: WebView, url: String?)

    fun injectOnPageFinished(webView: WebView, url: String?)
}
