/*
 * Renders a URL component in an article list as a WebView, either as inline embed HTML loaded
 * against a base URL or as a remote page loaded after authentication with a Referer header. bind
 * stores the state, resets the layout and resumes the WebView, then sizes the container from the
 * state's width and height, its aspect ratio, a fixed height, or a height the page reports later.
 * The page calls back through the registered JavaScript interface to set the height or open links,
 * and every in-page navigation goes to the navigation listener instead of loading in place. An
 * optional script is queued on the web client and runs on a page event, and fullscreen web content
 * is shown in a fullscreen dialog.
 */
package com.oblera.publishing.article.component.url

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.url.map.MapGestureHandler
import com.oblera.publishing.article.view.AspectRatioFrameLayout
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.pulse.web.PulseWebUtils
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.getUrlIfPresent
import com.oblera.publishing.hermes.ui.common.extensions.dpToPx
import com.oblera.publishing.hermes.ui.common.extensions.context
import com.oblera.publishing.hermes.ui.common.extensions.performAfterLayout
import com.oblera.publishing.hermes.web.common.HermesWebView
import com.oblera.publishing.hermes.web.common.Htmls
import com.oblera.publishing.hermes.web.common.utils.UrlUtils
import com.oblera.publishing.logger.Logger
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.hybrid.PulseHybridWebController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The WebView is configured once, at construction, and bind runs for each state this holder shows.
 */
internal class UrlIframeViewHolder(
    itemView: View,
    private val navigationClickListener: NavigationClickListener,
    private val userAgentProvider: UserAgentProvider,
    private val webAuthenticator: WebAuthenticator,
    private val embedBackgroundProvider: EmbedBackgroundProvider,
    private val mapGestureHandler: MapGestureHandler,
    private val webConsentsPreloader: WebConsentsPreloader,
    private val referrerStore: ReferrerStore,
    sdkPulseTracker: PulseTracker
) : ComponentViewHolder<UrlComponentState>(itemView) {

    companion object {
        val TAG: String = UrlIframeViewHolder::class.java.simpleName
        /**
         * Name under which this holder is exposed to page JavaScript, so pages can call setHeight
         * and openLink on it.
         */
        const val javaScriptInterfaceName: String = "hermesAndroid"
    }

    /**
     * Last bound state; setHeight reads it to decide whether a reported height of zero is ignored.
     */
    private var urlComponentState: UrlComponentState? = null
    /**
     * Dialog hosting the fullscreen custom view, kept so onHideCustomView can dismiss it.
     */
    private var fullscreenDialog: Dialog? = null

    private val aspectRatioFrameLayout: AspectRatioFrameLayout =
        itemView.findViewById(R.id.aspectRatioFrameLayout)

    internal val webView: HermesWebView = itemView.findViewById(R.id.webView)
    /**
     * Created after webView is assigned because the client's own init wires the hybrid tracker to
     * webView.
     */
    private val webViewClient = IFrameWebViewClient(navigationClickListener, sdkPulseTracker)

    init {
        // Runs after webView and webViewClient exist, since property initialisers and init blocks
        // run in declaration order.
        configureWebView()
    }

    fun configureWebView() {
        Logger.d(TAG) { "Configuring web view for $this" }

        webView.webViewClient = webViewClient
        webView.webChromeClient = IFrameWebChromeClient()
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.isScrollbarFadingEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.apply {
            // Passes the WebView's default user agent in so the provider builds the web user agent
            // from it.
            userAgentString = userAgentProvider.getWebUserAgent(userAgentString)
        }
    }

    /**
     * Shows fullscreen web content, such as video, in a fullscreen dialog outside the list.
     */
    internal inner class IFrameWebChromeClient : WebChromeClient() {

        override fun onShowCustomView(
            view: View?,
            callback: CustomViewCallback?
        ) {
            // A null view leaves nothing to show, so no dialog is created.
            if (view != null) {
                // The holder's context must be an Activity; the cast throws otherwise.
                fullscreenDialog = Dialog(
                    context as Activity,
                    android.R.style.Theme_Black_NoTitleBar_Fullscreen
                )
                    .also {
                        it.addContentView(
                            view,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        // When the user cancels the dialog, the WebView is told the custom view is
                        // hidden.
                        it.setOnCancelListener { callback?.onCustomViewHidden() }
                        it.show()
                    }
            }
        }

        override fun onHideCustomView() {
            // Only dismisses the dialog; the reference stays set.
            fullscreenDialog?.dismiss()
        }
    }

    /**
     * Tracks page events through the hybrid controller, injects consents when a page starts, runs
     * a queued script and hands every navigation to the app.
     */
    internal inner class IFrameWebViewClient(
        private val navigationClickListener: NavigationClickListener,
        sdkPulseTracker: PulseTracker
    ) : PulseHybridWebController() {
        /**
         * The script and its trigger stay set until runScript replaces them, so they run on every
         * matching page event.
         */
        private var scriptToRun: String? = null
        private var runWhen: RunWhen? = null

        init {
            PulseWebUtils.setupHybridModeWrapper(sdkPulseTracker, webView, this)
        }

        fun runScript(script: String, runWhen: RunWhen) {
            this.scriptToRun = script
            this.runWhen = runWhen
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            webConsentsPreloader.injectOnPageStarted(view, url)
            if (runWhen == RunWhen.OnPageStarted) {
                // The result callback is empty, so the script's return value is discarded.
                scriptToRun?.let { view.evaluateJavascript(it) {} }
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            if (runWhen == RunWhen.OnPageFinished) {
                scriptToRun?.let { view.evaluateJavascript(it) {} }
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Every request is consumed; only requests with a url are passed to the navigation
            // listener.
            request.url?.let {
                navigationClickListener.onClick(view, NavigationData(it.toString(), null))
            }

            // Returning true stops the WebView from loading the URL itself.
            return true
        }
    }

    /**
     * Page JavaScript calls this on a WebView background thread, which is why the layout change is
     * posted in setAspectRatioLayoutParams.
     */
    @JavascriptInterface
    fun setHeight(calculatedHeight: Int) {
        Logger.d(TAG) { "setHeight($calculatedHeight) called for $this" }

        val embedState = urlComponentState as? EmbedComponentState
        // For embeds whose url contains this host fragment, a reported height of 0 is ignored and
        // the current size stays.
        if (embedState?.url?.contains("embed.viaplay") == true && calculatedHeight == 0) {
            return
        }

        // The height is in dp; for example 300 becomes 300 times the screen density in pixels.
        setAspectRatioLayoutParams(calculatedHeight)
    }

    @JavascriptInterface
    fun openLink(url: String) {
        // itemView is the click source because the call comes from page script, not from a view
        // click.
        navigationClickListener.onClick(itemView, NavigationData(url, null))
    }

    override fun bind(item: UrlComponentState) {
        // Stored first so setHeight calls from the new page see this state.
        urlComponentState = item

        if (item.requiresFullWidth) {
            removeHorizontalPaddings()
        }

        // Re-enabled on every bind because a previous bind or setHeight on this holder may have
        // turned it off.
        aspectRatioFrameLayout.setAspectRatioEnabled(true)
        webView.addJavascriptInterface(this, javaScriptInterfaceName)

        // Init with default height of the loaded content unless a predetermined size has been
        // supplied for at least one dimension.
        webView.layoutParams = webView.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Resumes the WebView and its JavaScript timers before loading, in case they were paused
        // earlier.
        webView.onResume()
        webView.resumeTimers()

        when (item) {
            is EmbedComponentState -> {
                val baseUrl = item.baseUrl
                val height = item.height
                val width = item.width
                val aspectRatio = item.aspectRatio

                // Wraps the embed's HTML in an article page and loads it with baseUrl as its
                // origin, so relative URLs resolve against it.
                webView.loadDataWithBaseURL(
                    baseUrl,
                    Htmls.embedArticleHtml(item.dataHtml, item.forceObleraJs),
                    "text/html",
                    "UTF-8",
                    null
                )

                // Sizing order: width and height together, then aspect ratio, then a non-zero
                // height, and otherwise the page sizes itself.
                if ((width != null) && (height != null)) {
                    webView.performAfterLayout {
                        // Scales the page so the embed's width fills the item; an itemView 1080 px
                        // wide and an embed 540 wide give a scale of 200. It waits for layout
                        // because itemView.width is 0 before that.
                        it.setInitialScale((itemView.width.toFloat() / width * 100).toInt())
                    }
                    aspectRatioFrameLayout.setAspectRatio(width, height)
                } else if (aspectRatio != null) {
                    aspectRatioFrameLayout.setAspectRatio(aspectRatio.toFloat())
                } else if (height != null && height != 0) {
                    // A height of 0 counts as unknown and falls through to the last branch.
                    setAspectRatioLayoutParams(height)
                } else {
                    // With no size known, the frame follows the content, and the page may report a
                    // height through setHeight.
                    aspectRatioFrameLayout.setAspectRatioEnabled(false)

                    val javaScript = item.javaScript
                    if (javaScript != null) {
                        webViewClient.runScript(javaScript, RunWhen.OnPageFinished)
                    }
                }

                // Replaces the transparent default with a colour chosen from the embed's url and
                // source.
                webView.setBackgroundColor(embedBackgroundProvider.provideBackgroundColor(item.url, item.source))

                // Embeds whose baseUrl contains a /map/ path get custom gesture handling from
                // mapGestureHandler.
                if (item.baseUrl?.contains("/map/") == true) {
                    mapGestureHandler.setCustomGestureHandlingForMap(webView)
                }
            }

            is IframeComponentState -> {
                val height = item.height

                // These two hosts make the frame fill its parent, and the first also makes the
                // WebView match that height; a stated height is used only for other URLs.
                if (item.url.contains("embed.viaplay")) {
                    expandAspectRatioFrameLayout()
                    webView.layoutParams = webView.layoutParams.apply {
                        this.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                } else if (item.url.contains("cdn.stream.oblera.media")) {
                    expandAspectRatioFrameLayout()
                } else if (height != null) {
                    setAspectRatioLayoutParams(height)
                }

                // The load runs in the holder's coroutineScope on the main dispatcher, inside
                // withAuthenticatedUrl.
                coroutineScope.launch(Dispatchers.Main) {
                    webAuthenticator.withAuthenticatedUrl(item.url) {
                        // The item's own referrerUrl wins; otherwise the current referrer's URL
                        // from referrerStore is sent as the Referer header.
                        val headers = UrlUtils.createRefererHeader(item.referrerUrl
                            ?: referrerStore.currentReferrer.getUrlIfPresent())
                        Logger.d(TAG) { "IframeComponentState load url ${item.url} item.referer ${item.referrerUrl ?: referrerStore.currentReferrer.getUrlIfPresent()}" }
                        webView.loadUrl(item.url, headers.toMutableMap())
                    }
                }

                // Queued right away, before the asynchronous load starts, so it runs when that
                // page finishes.
                val javaScript = item.javaScript
                if (javaScript != null) {
                    webViewClient.runScript(javaScript, RunWhen.OnPageFinished)
                }
            }
        }
    }

    /**
     * Page event on which the queued script runs; bind only uses OnPageFinished.
     */
    enum class RunWhen {
        OnPageStarted,
        OnPageFinished
    }

    private fun expandAspectRatioFrameLayout() {
        // Fills the parent's height while aspect ratio handling stays on.
        aspectRatioFrameLayout.setAspectRatioEnabled(true)

        aspectRatioFrameLayout.layoutParams =
            aspectRatioFrameLayout.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
    }

    private fun setAspectRatioLayoutParams(calculatedHeight: Int) {
        // Posted to the view's thread because setHeight arrives from the JavaScript bridge thread;
        // turning the aspect ratio off lets the fixed height apply.
        aspectRatioFrameLayout.post {
            aspectRatioFrameLayout.setAspectRatioEnabled(false)

            aspectRatioFrameLayout.layoutParams =
                aspectRatioFrameLayout.layoutParams.apply {
                    height = calculatedHeight.dpToPx()
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
        }
    }

    private fun removeHorizontalPaddings() {
        // Keeps the top and bottom padding and sets only left and right to 0 for full-width items.
        itemView.setPadding(0, itemView.paddingTop, 0, itemView.paddingBottom)
    }
}
