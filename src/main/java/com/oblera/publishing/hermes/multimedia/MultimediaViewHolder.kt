/*
 * Binds a MultimediaItem to a WebView. The row takes the item's height, and the item's HTML is
 * loaded against a fixed base URL. Any URL load the page then attempts is handed to the Router as
 * a navigation with a front-page referrer, and the Router's answer decides whether the WebView
 * proceeds.
 */
package com.oblera.publishing.hermes.multimedia

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.presentation.multimedia.MultimediaItem
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.view.WebViewTouchListener
import com.oblera.publishing.hermes.web.WrappingWebViewClient

class MultimediaViewHolder(
    itemView: View,
    private val router: Router,
) : ItemViewHolder<MultimediaItem>(itemView) {

    val webView: WebView = itemView.findViewById(R.id.multimedia)

    override fun bind(item: MultimediaItem) {
        // Assigning layoutParams back, not only mutating them, makes the view request a new layout
        // at the item's height.
        itemView.layoutParams = itemView.layoutParams.apply {
            height = item.height
        }
        webView.setOnTouchListener(WebViewTouchListener())
        // A fresh client on each bind routes URL loads for the current item through this holder.
        webView.webViewClient = WrappingWebViewClient().apply {
            shouldOverrideUrlLoadingCompat = ::shouldOverrideUrlLoading
        }
        // Relative links and resources in item.html resolve against this fixed base URL.
        webView.loadDataWithBaseURL("https://mm.example/", item.html, "text/html", "UTF-8", null)
    }

    /**
     * The Router's result is returned as the override decision, so true stops the WebView from
     * loading the URL itself.
     */
    fun shouldOverrideUrlLoading(view: WebView, url: String, request: WebResourceRequest?): Boolean {
        // The same URL serves as both the navigation target and the front-page referrer.
        val navigationData = NavigationData(url, null, referrer = Referrer.FrontPage(url))
        return router.navigateTo(view.context, navigationData)
    }
}
