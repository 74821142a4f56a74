/*
 * Prepares a WebView to show embedded page content: it turns on JavaScript, applies the shared
 * settings and headers, exposes a height-update bridge to page scripts, and installs a Pulse
 * hybrid client. That client adds consent handling when a page starts, runs a flag and then the
 * configured script when a page finishes, and sends link navigation through the link interceptor.
 * A touch listener is added last so that a parent cannot steal horizontal drags. The listener's
 * state lives in closure variables, one set per configured view.
 */
package com.oblera.publishing.hermes.di.android.flexbox

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.oblera.publishing.flexboxer.litho.spec.web.FlexJavaScriptInterface
import com.oblera.publishing.flexboxer.litho.spec.web.HeightUpdate
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewConfigurator
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader
import com.oblera.publishing.hermes.pulse.web.PulseWebUtils
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor
import com.oblera.publishing.hermes.web.FullscreenChromeClient
import com.oblera.publishing.hermes.web.WebBehaviorConfig
import com.oblera.publishing.hermes.web.common.WebViewConfig
import com.oblera.publishing.hermes.web.common.applyCommonHeaders
import com.oblera.publishing.hermes.web.common.applyWebConfiguration
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.hybrid.PulseHybridWebController

import kotlin.math.abs

/**
 * Holds the script that runs after each page load, and the link and WebView settings applied by
 * invoke.
 */
class HermesWebViewConfigurator(
    private val webBehaviorConfig: WebBehaviorConfig,
    private val javaScript: String,
    private val linkInterceptor: WebLinkInterceptor,
    private val webViewConfig: WebViewConfig,
    private val userAgentProvider: UserAgentProvider,
    private val webConsentsPreloader: WebConsentsPreloader,
) : WebViewConfigurator {
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun invoke(
        sdkPulseTracker: PulseTracker,
        heightUpdate: HeightUpdate,
        webView: WebView,
    ): WebView {
        webView.settings.javaScriptEnabled = true
        webView.applyWebConfiguration(webViewConfig.webViewSettings)
        webView.applyCommonHeaders(userAgentProvider)
        // Page scripts reach the FlexJavaScriptInterface under the name hermesAndroid, and it
        // forwards height reports to heightUpdate.
        webView.addJavascriptInterface(FlexJavaScriptInterface(heightUpdate), "hermesAndroid")
        // A transparent background lets whatever is behind the WebView show through where the page
        // draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webChromeClient = FullscreenChromeClient(webView)
        val hybridWebController =
            object : PulseHybridWebController() {
                override fun onPageStarted(
                    view: WebView,
                    url: String,
                    favicon: Bitmap?,
                ) {
                    super.onPageStarted(view, url, favicon)
                    // Consent preloading runs after Pulse has done its own page-start handling.
                    webConsentsPreloader.injectOnPageStarted(view, url)
                }

                override fun onPageFinished(
                    view: WebView,
                    url: String,
                ) {
                    super.onPageFinished(view, url)
                    // evaluateJavascript runs asynchronously, so the injected script is started
                    // from the callback. This guarantees window.forceOblera is already set when
                    // that script runs.
                    view.evaluateJavascript("window.forceOblera=true;") {
                        view.evaluateJavascript(javaScript) {}
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest,
                ): Boolean {
                    // The origin is the captured webView's current URL. If no page has loaded yet,
                    // the URL is null and false is returned, so the WebView loads the request
                    // itself.
                    val oldUrl = webView.url
                    return if (oldUrl != null) {
                        linkInterceptor.overrideUrlLoading(
                            view.context,
                            oldUrl,
                            request.url.toString(),
                            request.hasGesture(),
                            request.isRedirect,
                            webBehaviorConfig.openUrlsInNewWindows,
                        )
                    } else {
                        false
                    }
                }
            }
        // The Pulse wrapper is set up with the controller before that controller becomes the
        // WebView's client.
        PulseWebUtils.setupHybridModeWrapper(
            sdkPulseTracker,
            webView,
            hybridWebController,
        )
        // Only once it is assigned as the client do the page-start, page-finish and link overrides
        // above take effect.
        webView.webViewClient = hybridWebController

        webView.disallowInterceptTouchEventOnHorizontalScroll()

        return webView
    }

    /*

   Lets horizontal scrolling work inside WebViews whose parents intercept touch events:
   once a drag moves horizontally past the touch slop while staying vertically within it,
   the parent is asked to stop intercepting until the finger is lifted.

   */
    @SuppressLint("ClickableViewAccessibility")
    private fun View.disallowInterceptTouchEventOnHorizontalScroll() {
        // startX and startY record where the current gesture began, and are compared against every
        // later MOVE event.
        var startX = 0F
        var startY = 0F
        var isScrolling = false
        // The touch slop is in pixels, scaled for the device, and is the distance a finger must
        // travel before the motion counts as a drag.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        setOnTouchListener { v, event ->
            if (!isScrolling) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Example with a touch slop of 8: a move from (100,200) to (115,203) gives
                        // xDiff 15 and yDiff 3, so the parent is stopped; a move to (115,210)
                        // gives yDiff 10, so nothing happens and the next MOVE is checked again.
                        val yDiff = abs(event.y - startY)
                        val xDiff = abs(event.x - startX)
                        if (yDiff < touchSlop && xDiff > touchSlop) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            // Once set, DOWN and MOVE are ignored until ACTION_UP or ACTION_CANCEL, so the parent
                            // is asked only once per gesture.
                            isScrolling = true
                        }
                    }
                }
            }

            // This reset runs whether or not a horizontal scroll was detected, so each new gesture
            // starts fresh.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                isScrolling = false
            }
            // Returning false leaves the event unconsumed, so the WebView still handles it and
            // scrolls itself.
            false
        }
    }
}
