/*
 * Sets a WebView up to run script and exposes a FlexJavaScriptInterface as hermesAndroid, so page
 * script can report its height. After each page load it sets a window flag, then runs the
 * configured javaScript.
 */
package com.oblera.publishing.flexboxer.litho.spec.web

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class HermesWebViewConfigurator(
    val javaScript: String
) : WebViewConfigurator {

    override fun invoke(
        heightUpdate: HeightUpdate,
        webView: WebView,
    ): WebView = webView.apply {

        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        // This is added before a page loads, because pages that were already loaded don't see the
        // object.
        addJavascriptInterface(
            FlexJavaScriptInterface(heightUpdate),
            "hermesAndroid"
        )

        webViewClient = object : WebViewClient() {

            // Sets the flag first, then injects the configured script once that has run.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                view.evaluateJavascript("window.forceOblera=true;") {
                    view.evaluateJavascript(javaScript) {}
                }
            }
        }
    }
}
