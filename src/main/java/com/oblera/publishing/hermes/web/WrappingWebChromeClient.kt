package com.oblera.publishing.hermes.web

import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebView

/**
 * A HermesWebChromeClient that hands the custom-view calls on to [baseWebChromeClient] when one is
 * given, so subclasses add their own handling on top of it, and reports page progress and
 * geolocation prompts to the listeners the screen sets.
 */
open class WrappingWebChromeClient(
    private val baseWebChromeClient: HermesWebChromeClient?,
) : HermesWebChromeClient() {

    var onProgressChanged: ((WebView, Int) -> Unit)? = null

    private var onGeolocationPermissionsShowPrompt: ((String, GeolocationPermissions.Callback?) -> Unit)? = null

    fun setOnGeolocationPermissionsShowPrompt(listener: (String, GeolocationPermissions.Callback?) -> Unit) {
        onGeolocationPermissionsShowPrompt = listener
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        baseWebChromeClient?.onProgressChanged(view, newProgress)
        onProgressChanged?.invoke(view, newProgress)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback?) {
        baseWebChromeClient?.onGeolocationPermissionsShowPrompt(origin, callback)
        onGeolocationPermissionsShowPrompt?.invoke(origin, callback)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        baseWebChromeClient?.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        baseWebChromeClient?.onHideCustomView()
    }
}
