package com.oblera.publishing.hermes.web.common

import android.webkit.WebSettings
import android.webkit.WebView

import com.oblera.publishing.hermes.core.network.UserAgentProvider

/** Applies the brand's WebView settings ([WebViewConfig.webViewSettings]). */
fun WebView.applyWebConfiguration(webViewSettings: WebSettings.() -> Unit) {
    settings.webViewSettings()
}

/** Gives the WebView the app's web user agent, built on the WebView's own. */
fun WebView.applyCommonHeaders(userAgentProvider: UserAgentProvider) {
    settings.userAgentString = userAgentProvider.getWebUserAgent(settings.userAgentString)
}
