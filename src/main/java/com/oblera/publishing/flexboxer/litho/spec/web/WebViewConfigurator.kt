package com.oblera.publishing.flexboxer.litho.spec.web

import android.webkit.WebView
import com.oblera.pulse.tracker.PulseTracker

/**
 * Prepares the WebView of a url box; the page reports its height through [HeightUpdate].
 */
interface WebViewConfigurator {
    operator fun invoke(sdkPulseTracker: PulseTracker, heightUpdate: HeightUpdate, webView: WebView): WebView

    companion object {
        /** JavaScript on and the height bridge "hermesAndroid", nothing else. */
        val Default = object : WebViewConfigurator {
            override fun invoke(sdkPulseTracker: PulseTracker, heightUpdate: HeightUpdate, webView: WebView): WebView =
                webView.apply {
                    @Suppress("SetJavaScriptEnabled")
                    settings.javaScriptEnabled = true
                    addJavascriptInterface(FlexJavaScriptInterface(heightUpdate), "hermesAndroid")
                }
        }
    }
}
