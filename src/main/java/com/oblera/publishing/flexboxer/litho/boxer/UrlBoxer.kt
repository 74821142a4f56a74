package com.oblera.publishing.flexboxer.litho.boxer

import android.view.ViewGroup
import android.webkit.WebView
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ViewCompatComponent
import com.facebook.litho.viewcompat.SimpleViewBinder
import com.facebook.litho.viewcompat.ViewCreator
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewConfigurator
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.TapAction
import com.oblera.publishing.iris.model.flexbox.UrlBox
import com.oblera.pulse.tracker.PulseTracker

/**
 * A url box shows its page in a WebView kept per url by the cache container. The box is as tall as the page
 * last reported through the configurator's height bridge; until then it takes the height its layout gives.
 */
internal class UrlBoxer(
    private val webViewConfigurator: WebViewConfigurator,
    private val webViewFlexCacheContainer: WebViewFlexCacheContainer,
    private val sdkPulseTracker: PulseTracker,
) : Boxer<UrlBox> {
    override fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: UrlBox,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> {
        val url = input.url
        val creator = ViewCreator<WebView> { context, _ ->
            webViewFlexCacheContainer.webView(context, url) {
                webViewConfigurator(sdkPulseTracker, { height -> webViewFlexCacheContainer.heights[url] = height }, WebView(it))
                    .apply { loadUrl(url) }
            }.also { (it.parent as? ViewGroup)?.removeView(it) }
        }
        return ViewCompatComponent.get(creator, "UrlBox")
            .create(componentContext)
            .viewBinder(SimpleViewBinder<WebView>())
            .apply { webViewFlexCacheContainer.heights[url]?.let { heightPx(it) } }
    }
}
