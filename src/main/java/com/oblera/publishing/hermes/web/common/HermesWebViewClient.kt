package com.oblera.publishing.hermes.web.common

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject

/**
 * The web client of the app's web pages: the screen sets what happens as a page starts and
 * finishes, and decides which links the web view itself loads; without a decision it loads them.
 */
class HermesWebViewClient @Inject constructor() : WebViewClient() {
    private var onPageStarted: ((WebView, String, Bitmap?) -> Unit)? = null
    private var onPageFinished: ((WebView, String) -> Unit)? = null
    private var shouldOverrideUrlLoadingCompat: ((WebView, WebResourceRequest) -> Boolean)? = null

    fun setOnPageStarted(listener: ((WebView, String, Bitmap?) -> Unit)?) {
        onPageStarted = listener
    }

    fun setOnPageFinished(listener: ((WebView, String) -> Unit)?) {
        onPageFinished = listener
    }

    fun setShouldOverrideUrlLoadingCompat(decision: ((WebView, WebResourceRequest) -> Boolean)?) {
        shouldOverrideUrlLoadingCompat = decision
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageStarted?.invoke(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageFinished?.invoke(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        shouldOverrideUrlLoadingCompat?.invoke(view, request) ?: false
}
