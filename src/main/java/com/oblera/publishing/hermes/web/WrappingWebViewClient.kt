package com.oblera.publishing.hermes.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebViewClient whose URL loading decision is a settable function, called from both forms of
 * shouldOverrideUrlLoading; without one the web view loads the URL itself.
 */
open class WrappingWebViewClient : WebViewClient() {
    var shouldOverrideUrlLoadingCompat: ((view: WebView, url: String, request: WebResourceRequest?) -> Boolean)? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        shouldOverrideUrlLoadingCompat?.invoke(view, request.url.toString(), request) ?: false

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        shouldOverrideUrlLoadingCompat?.invoke(view, url, null) ?: false
}
