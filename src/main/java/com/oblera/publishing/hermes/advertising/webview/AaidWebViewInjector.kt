/*
 * Writes the advertising id into window.hermesAaid as each page starts loading; the creation and
 * finish hooks do nothing.
 */
package com.oblera.publishing.hermes.advertising.webview

import android.webkit.WebView
import com.oblera.publishing.hermes.advertising.adid.AaidProvider
import com.oblera.publishing.hermes.web.common.WebViewInjector
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/** Hands each page the device's advertising id as `window.hermesAaid` (nothing while it is unknown or limited). */
class AaidWebViewInjector @Inject constructor(
    private val aaidProvider: AaidProvider,
) : WebViewInjector {
    override fun injectOnWebViewCreated(webView: WebView) = Unit

    override fun injectOnPageStarted(webView: WebView, url: String?) {
        // Blocks this thread until the flow's first value; an empty flow gives null.
        val aaid = runBlocking { aaidProvider.getAaidFlow().firstOrNull() }
        // A null id returns without running any script; quote turns the id into a JavaScript
        // string literal.
        webView.evaluateJavascript("window.hermesAaid = ${JSONObject.quote(aaid ?: return)};", null)
    }

    override fun injectOnPageFinished(webView: WebView, url: String?) = Unit
}
