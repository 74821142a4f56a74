/*
 * Before each page load, defines a global LPMeta script object holding the session handler's
 * new-session flag (converted with toInt), the user id and a fixed channel. It then tells the
 * handler that the visit was tracked; the other injection hooks do nothing.
 */
package com.oblera.publishing.hermes.tracking.linkpulsembl

import android.webkit.WebView
import com.oblera.publishing.hermes.toInt
import com.oblera.publishing.hermes.web.WebViewInjector

class LinkpulseJsInjector(private val sessionHandler: LinkpulseMblSessionHandler) :
    WebViewInjector {

    override fun injectOnPageStarted(webView: WebView) {
        webView.evaluateJavascript(
            """
            var LPMeta={
                   'new_session': ${sessionHandler.getCurrentSessionInfo().newSessionStarted.toInt()},
                   'userid': '${sessionHandler.getUserId()}',
                   'channel': 'mobile_android_app'
                  };
            """,
        ) { }
        // Runs right after the script is queued, without waiting for the evaluation callback.
        sessionHandler.notifyTracked()
    }

    override fun injectOnPageFinished(webView: WebView) {
    }

    override fun injectOnWebViewCreated(webView: WebView) {
    }
}
