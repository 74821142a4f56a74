package com.oblera.publishing.hermes.ui.common.web

import android.webkit.WebView

/** A screen that shows a page in a web view. */
interface WebViewFragment {
    fun provideWebView(): WebView
}
