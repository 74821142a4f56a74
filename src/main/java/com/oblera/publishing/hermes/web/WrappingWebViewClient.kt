package com.oblera.publishing.hermes.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject

/**
 * A WebViewClient whose URL loading decision is a settable function, called from both forms of
 * shouldOverrideUrlLoading; without one the web view loads the URL itself. A page's start, its
 * end and each request it makes are told to the functions set for them.
 */
open class WrappingWebViewClient @Inject constructor() : WebViewClient() {
    var onPageStarted: ((view: WebView, url: String, favicon: Bitmap?) -> Unit)? = null
    var onPageFinished: ((view: WebView, url: String) -> Unit)? = null

    /** Sees each request before it goes out (its headers can be added to); the web view loads it. */
    var shouldInterceptRequestCompat: ((view: WebView, url: String, request: WebResourceRequest?) -> Unit)? = null

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageStarted?.invoke(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageFinished?.invoke(view, url)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        shouldInterceptRequestCompat?.invoke(view, request.url.toString(), request)
        return super.shouldInterceptRequest(view, request)
    }

    var shouldOverrideUrlLoadingCompat: ((view: WebView, url: String, request: WebResourceRequest?) -> Boolean)? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        shouldOverrideUrlLoadingCompat?.invoke(view, request.url.toString(), request) ?: false

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        shouldOverrideUrlLoadingCompat?.invoke(view, url, null) ?: false
}
