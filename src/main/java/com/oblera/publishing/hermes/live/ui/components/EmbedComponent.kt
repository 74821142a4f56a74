/*
 * Renders an HTML embed inside a Compose layout by hosting an Android WebView. When an embeds map
 * is provided through LocalEmbeds, the WebView for a component id is created once, stored, and
 * handed back on later compositions after being detached from its old parent. Each new WebView
 * loads the component's HTML, wrapped by Htmls, against the component's base URL. It injects
 * consent handling when a page starts and runs the component's script when the page finishes. It
 * also passes every URL it is asked to load to the navigate callback instead of loading it in
 * place.
 */
package com.oblera.publishing.hermes.live.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.oblera.publishing.hermes.live.ui.LocalEmbeds
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.web.common.HermesWebView
import com.oblera.publishing.hermes.web.common.Htmls

@SuppressLint("SetJavaScriptEnabled")
@Composable fun EmbedComponent(component: EmbedComponentData, navigate: (NavigationData) -> Unit, modifier: Modifier = Modifier) {
	// Read here because the factory lambda below is not composable and cannot read composition
	// locals itself.
	val embeds = LocalEmbeds.current

	// Keeps the embed out of any text selection in the surrounding content.
	DisableSelection {
		AndroidView(
			modifier = modifier
				.fillMaxWidth()
				.wrapContentHeight(),
			factory = { context ->
				if (embeds != null) {
					// Reuse a cached WebView, detaching it from its previous parent first
					val webView = embeds[component.id]
					// A cached view keeps the page it already loaded, so it is not loaded again
					// here.
					if (webView != null) {
						(webView.parent as? ViewGroup)?.removeView(webView)
						return@AndroidView webView
					}

					// Only a newly created view is added to the map, under the component id.
					createWebView(component, navigate, context).also { embeds[component.id] = it }
				} else {
					// Without a map, each run of the factory builds and loads a fresh WebView.
					createWebView(component, navigate, context)
				}
			}
		)
	}
}

@SuppressLint("SetJavaScriptEnabled")
private fun createWebView(component: EmbedComponentData, navigate: (navigationData: NavigationData) -> Unit, context: Context) = HermesWebView(context).apply {
	webViewClient = object : WebViewClient() {
		override fun onPageFinished(view: WebView, url: String) {
			super.onPageFinished(view, url)

			// Runs after every finished page load; the script result is ignored.
			component.javaScript?.let { js ->
				view.evaluateJavascript(js) { _ -> }
			}
		}
		override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
			super.onPageStarted(view, url, favicon)
			component.webConsentsPreloader.injectOnPageStarted(view, url)
		}
		override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
			// Returning true stops the WebView from loading any URL itself, including when the
			// request or its URL is null.
			request?.url?.toString()?.let { url -> navigate(NavigationData(url)) }
			return true
		}
	}
	// A color of 0 is fully transparent, so the content behind shows through the page.
	setBackgroundColor(0)
	loadDataWithBaseURL(component.baseUrl, Htmls.embedArticleHtml(component.html, false), "text/html", "UTF-8", null)
}
