/*
 * Connects the binder to each WebView so page scripts can hand Pulse events to native code. On
 * creation it registers the binder under the name PulseWebToNativeSessionBinder and enables
 * JavaScript. At each page start it defines window.pulseEventHandler, which forwards its argument
 * to the binder.
 */
package com.oblera.publishing.hermes.pulse

import android.webkit.WebView
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.web.WebViewInjector

internal class PulseWebToNativeSessionInjector(
    private val configuration: Configuration,
    private val pulseWebToNativeSessionBinder: PulseWebToNativeSessionBinder,
) : WebViewInjector {

    override fun injectOnPageStarted(webView: WebView) {
        // This runs on every page start because each new page gets a fresh window object.
        val js = "window.pulseEventHandler = (event) => { PulseWebToNativeSessionBinder.handleEvent(event); }"

        webView.evaluateJavascript(js, null)
    }

    override fun injectOnWebViewCreated(webView: WebView) {
        webView.addJavascriptInterface(pulseWebToNativeSessionBinder, "PulseWebToNativeSessionBinder")

        with(webView.settings) {
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
        }
    }

    override fun injectOnPageFinished(webView: WebView) {}
}
