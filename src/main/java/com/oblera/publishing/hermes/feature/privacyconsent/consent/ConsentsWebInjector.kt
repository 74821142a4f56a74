package com.oblera.publishing.hermes.feature.privacyconsent.consent

import android.webkit.WebView
import com.oblera.publishing.hermes.library.privacyconsent.utis.PrivacyConsentsUtils
import com.oblera.publishing.hermes.web.common.WebViewInjector

/**
 * Tells each page of the app's web views, as it starts, to take the reader's consents from the
 * app ([PrivacyConsentsUtils.SP_PASS_CONSENT]) rather than asking the reader again.
 */
class ConsentsWebInjector : WebViewInjector {
    override fun injectOnWebViewCreated(webView: WebView) = Unit

    override fun injectOnPageStarted(webView: WebView, url: String?) {
        webView.evaluateJavascript("window.${PrivacyConsentsUtils.SP_PASS_CONSENT} = true;", null)
    }

    override fun injectOnPageFinished(webView: WebView, url: String?) = Unit
}
