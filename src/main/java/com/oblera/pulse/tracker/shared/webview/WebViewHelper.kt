/*
 * Connects a WebView page with the native tracker in both directions. setupWebView turns on
 * JavaScript and registers a Bridge under BRIDGE_NAME. onWebViewPageStarted pushes the current
 * environment id into each page as it starts. Bridge.track parses each event string into a JSON
 * object and launches the tracking call on the injected scope, so the script's call returns
 * without waiting for it.
 */
package com.oblera.pulse.tracker.shared.webview

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.oblera.pulse.tracker.shared.PulseTracker
import com.oblera.pulse.tracker.shared.identification.IdentityProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import me.tatarka.inject.annotations.Inject

/**
 * Lets the Pulse tracker of a web page hand its events to the app's tracker (window.PulseAndroid.track),
 * and tells each page the app's environment id (window.pulseNativeEnvironmentId).
 */
@Inject
internal class WebViewHelper(
    private val pulseTracker: PulseTracker,
    private val identityProvider: IdentityProvider,
    private val coroutineScope: CoroutineScope,
) {
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        // The injected object only appears in JavaScript from the next page load, so this must run
        // before the page is loaded.
        webView.addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    fun onWebViewPageStarted(webView: WebView) {
        // Reads the current value once; with no environment id yet, the page gets no variable and
        // nothing waits for one.
        val environmentId = identityProvider.environmentIdFlow().value ?: return
        // JsonPrimitive renders the id as a quoted and escaped JSON string literal, so it is a
        // valid string in the script.
        webView.evaluateJavascript("window.pulseNativeEnvironmentId=${JsonPrimitive(environmentId)};", null)
    }

    inner class Bridge {
        @JavascriptInterface
        fun track(event: String) {
            // Text that is not JSON, or JSON that is not an object (an array, say), makes the
            // parse or the cast throw, and runCatching turns that into a silent drop.
            val json = runCatching { Json.parseToJsonElement(event) as JsonObject }.getOrNull() ?: return
            coroutineScope.launch { pulseTracker.track(json, isWebEvent = true) }
        }
    }

    companion object {
        private const val BRIDGE_NAME = "PulseAndroid"
    }
}
