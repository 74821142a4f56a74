/*
 * Resets a WebView by stepping back through its history when it can go back, and otherwise by
 * scrolling to the top.
 */
package com.oblera.publishing.hermes.web.common

import android.webkit.WebView

object WebViewUtils {
    const val CROSSWORDS_URL_PATH = "korsord"

    fun clearHistoryOrScrollToTop(webView: WebView) {
        when (webView.canGoBack()) {
            true -> goBackToRootSite(webView)
            false -> webView.scrollTo(0, 0)
        }
    }

    private fun goBackToRootSite(webView: WebView) {
        val pagesInHistory = webView.copyBackForwardList().size

        // The range is inclusive, so three history entries give four goBack calls.
        for (i in 0..pagesInHistory) {
            webView.goBack()
        }
    }
}
