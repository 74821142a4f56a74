/*
 * Supplies a WebView configuration whose settings block changes nothing.
 */
package com.oblera.publishing.hermes.web

import android.webkit.WebSettings

import com.oblera.publishing.hermes.web.common.WebViewConfig

class DefaultWebViewConfig : WebViewConfig {
    override val webViewSettings: WebSettings.() -> Unit = {}
}
