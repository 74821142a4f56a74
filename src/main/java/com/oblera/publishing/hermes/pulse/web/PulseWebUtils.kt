package com.oblera.publishing.hermes.pulse.web

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.JsonParser
import com.oblera.publishing.logger.Logger
import com.oblera.pulse.tracker.PulseTracker

/**
 * Hybrid mode: a page's Pulse script posts its events to the app, which sends them with the
 * app's own identity and session instead of the page's. The page's WebView client stays the
 * caller's.
 */
object PulseWebUtils {
    private const val TAG = "PulseWebUtils"

    /**
     * Name under which pages find the app's bridge; they call `track(json)` on it.
     */
    const val HYBRID_INTERFACE_NAME = "pulseHybridAndroid"

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun setupHybridModeWrapper(pulseTracker: PulseTracker, webView: WebView, webViewClient: WebViewClient) {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(HybridBridge(pulseTracker), HYBRID_INTERFACE_NAME)
    }

    /**
     * A page's event that is not a JSON object is dropped.
     */
    private class HybridBridge(private val pulseTracker: PulseTracker) {
        @JavascriptInterface
        fun track(json: String) {
            runCatching { JsonParser.parseString(json).asJsonObject }
                .onSuccess { pulseTracker.track(it) }
                .onFailure { Logger.d(TAG) { "ignoring web event that is not a JSON object: $json" } }
        }
    }
}
