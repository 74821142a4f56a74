package com.oblera.publishing.flexboxer.litho.spec.web

import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps one WebView per url while the screen lives, so a url box scrolled out and back in keeps its page and
 * height; the views are destroyed with the screen.
 */
class WebViewFlexCacheContainer(lifecycle: Lifecycle) : DefaultLifecycleObserver {

    private val webViews = mutableMapOf<String, WebView>()

    /** Last height in pixels each url's page reported. */
    val heights = mutableMapOf<String, Int>()

    init {
        lifecycle.addObserver(this)
    }

    fun webView(context: Context, url: String, create: (Context) -> WebView): WebView =
        webViews.getOrPut(url) { create(context) }

    override fun onDestroy(owner: LifecycleOwner) {
        webViews.values.forEach { it.destroy() }
        webViews.clear()
        heights.clear()
    }
}
