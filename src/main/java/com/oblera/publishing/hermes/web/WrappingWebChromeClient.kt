package com.oblera.publishing.hermes.web

import android.view.View
import android.webkit.WebChromeClient

/**
 * A WebChromeClient that hands the custom-view calls on to [baseWebChromeClient] when one is given,
 * so subclasses add their own handling on top of it.
 */
open class WrappingWebChromeClient(
    private val baseWebChromeClient: WebChromeClient?,
) : WebChromeClient() {

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        baseWebChromeClient?.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        baseWebChromeClient?.onHideCustomView()
    }
}
