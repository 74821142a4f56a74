package com.oblera.publishing.hermes.extensions

import android.webkit.WebView
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.core.network.CommonApiUserAgentProvider

/** Makes the web view name the app and its version in its user agent. */
fun WebView.applyAppVersionHeaders(commonApiConfig: CommonApiConfig) {
    settings.userAgentString = CommonApiUserAgentProvider(commonApiConfig).getWebUserAgent(settings.userAgentString)
}
