/*
 * Shows web video fullscreen by swapping the WebView for the page's custom view inside the
 * activity's content container, with sensor landscape forced while it is shown. onShowCustomView
 * saves the requested orientation, hides the WebView and adds the view. onHideCustomView restores
 * the saved orientation, shows the WebView again and removes the view. Both callbacks first
 * forward to the wrapped client.
 */
package com.oblera.publishing.hermes.web

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebView

class FullscreenChromeClient constructor(
    private val webView: WebView,
    baseWebChromeClient: HermesWebChromeClient? = null
) : WrappingWebChromeClient(baseWebChromeClient) {

    /**
     * Cast once at construction; if the context is not an Activity, hiding skips restoring the
     * orientation.
     */
    private val activity: Activity? = webView.context as? Activity
    private var previousOrientation: Int? = null
    private var customView: View? = null
    private var rootContainer: ViewGroup? = null

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        super.onShowCustomView(view, callback)
        (webView.context as? Activity)?.let { activity ->
            showFullscreen(activity, view)
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        hideFullscreen()
    }

    private fun showFullscreen(activity: Activity, view: View) {
        // Keep track of orientation to be able to restore it after exiting fullscreen
        previousOrientation = activity.requestedOrientation
        // Lock orientation to sensor landscape
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // Replace web view with custom video view
        val rootContainer = activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        customView = view
        webView.visibility = View.GONE
        rootContainer.addView(view)
        this.rootContainer = rootContainer
    }

    private fun hideFullscreen() {
        // Restore orientation
        activity?.let { activity ->
            val previousOrientation = this.previousOrientation
            // Still null if fullscreen was never entered, so the orientation is left as it is.
            if (previousOrientation != null) {
                activity.requestedOrientation = previousOrientation
            }
        }
        // Replace custom video view with web view
        webView.visibility = View.VISIBLE
        // Removes the view that showFullscreen added; if none was added, nothing is removed.
        customView?.let { customView ->
            rootContainer?.removeView(customView)
        }
    }
}
