/*
 * A WebView subclass that applies shared default settings when it is built, follows the pause and
 * resume of its host when the context is a LifecycleOwner, and passes both loadUrl overloads
 * through PrivacyConsentsUtils.addSpQueryParam before the real load. All three constructors run
 * the same two setup steps. Lifecycle registration is repeated on attach and removed on detach.
 * Zooming and file picking stay off until their methods are called.
 */
package com.oblera.publishing.hermes.web.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.oblera.publishing.hermes.library.privacyconsent.utis.PrivacyConsentsUtils
import com.oblera.publishing.logger.Logger

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
open class HermesWebView : WebView, DefaultLifecycleObserver {

    constructor(context: Context) : super(context) {
        initDefaultSettings()
        initLifecycleObserver()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initDefaultSettings()
        initLifecycleObserver()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initDefaultSettings()
        initLifecycleObserver()
    }

    /**
     * If the context is not a LifecycleOwner, nothing is registered and the view gets no automatic
     * pause or resume.
     */
    private fun initLifecycleObserver() {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The constructor has already registered once, but Lifecycle ignores an observer that is
        // already added, so registering again here after a detach and reattach creates no
        // duplicate.
        initLifecycleObserver()
    }

    /**
     * The observer is removed before super runs so that the lifecycle no longer holds this view
     * once it leaves the window.
     */
    override fun onDetachedFromWindow() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        // The qualified super calls WebView's own no-argument onPause, which is separate from the
        // observer callback, so a lifecycle pause also pauses the page.
        super<WebView>.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        super<WebView>.onResume()
    }

    private fun initDefaultSettings() {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        setBackgroundColor(Color.TRANSPARENT)
        settings.apply {
            // File access starts disabled, and enableFilePicking turns it back on.
            allowFileAccess = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }
    }

    /**
     * The real load runs only inside the callback, using whatever URL and headers addSpQueryParam
     * hands back, so nothing loads unless that callback is invoked.
     */
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        Logger.d("[Consent] ") { "HermesWebView laodUrl with additional headers $url" }
        PrivacyConsentsUtils.addSpQueryParam(this, url, additionalHttpHeaders) { updatedUrl, updatedHeaders ->
            super.loadUrl(updatedUrl, updatedHeaders)
            Logger.d("[Consent] ") { "HermesWebView super.laodUrl $updatedUrl" }
        }
    }

    override fun loadUrl(url: String) {
        Logger.d("[Consent] ") { "HermesWebView laodUrl $url" }
        // Starting from an empty header map lets both overloads end in the same two-argument super
        // call.
        PrivacyConsentsUtils.addSpQueryParam(this, url, emptyMap<String, String>()) { updatedUrl, updatedHeaders ->
            super.loadUrl(updatedUrl, updatedHeaders)
            Logger.d("[Consent] ") { "HermesWebView super.laodUrl $updatedUrl" }
        }
    }

    fun enableZooming() {
        settings.apply {
            builtInZoomControls = true
            // This enables pinch zoom without the on-screen zoom buttons.
            displayZoomControls = false
        }
    }

    fun enableFilePicking() {
        settings.apply {
            allowContentAccess = true
            allowFileAccess = true
        }
    }
}
