package com.oblera.publishing.hermes.auth.web

import android.webkit.WebStorage
import android.webkit.WebView
import com.oblera.publishing.hermes.auth.WebAuthStatus
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.web.common.WebViewInjector

/** Clears the web views' stored session data while nobody is signed in, so no page keeps a former user. */
class ClearSessionStorageInjector(private val webAuthenticator: WebAuthenticator) : WebViewInjector {
    override fun injectOnWebViewCreated(webView: WebView) {
        if (webAuthenticator.webAuthStatus is WebAuthStatus.NotAuthenticated) WebStorage.getInstance().deleteAllData()
    }

    override fun injectOnPageStarted(webView: WebView, url: String?) = Unit

    override fun injectOnPageFinished(webView: WebView, url: String?) = Unit
}
