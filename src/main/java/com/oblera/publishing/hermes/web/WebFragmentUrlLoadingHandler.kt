/*
 * Exposes the fragment's URL-override decision as a plain (WebView, WebResourceRequest) -> Boolean
 * function.
 */
package com.oblera.publishing.hermes.web

import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Handles URL loading decisions for the web view.
 */
internal class WebFragmentUrlLoadingHandler(
    private val fragment: WebFragment
) : (WebView, WebResourceRequest) -> Boolean {
    override fun invoke(webView: WebView, request: WebResourceRequest): Boolean {
        // The fragment's Boolean result is returned unchanged.
        return fragment.shouldOverrideUrlLoading(webView, request)
    }
}
