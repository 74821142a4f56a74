package com.oblera.publishing.hermes.web.common

import android.webkit.WebSettings

/**
 * The WebView settings that a brand applies to every WebView of the app.
 */
interface WebViewConfig {
    val webViewSettings: WebSettings.() -> Unit
}
