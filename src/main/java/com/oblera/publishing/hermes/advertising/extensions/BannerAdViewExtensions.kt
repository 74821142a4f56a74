/*
 * Extension helpers for AppNexus ad views. They sort served creatives by exact reported width and
 * height pairs, replace the inner WebView's touch listener to change swipe handling, log the
 * custom keywords, and resize the inner WebView. The size checks read creativeWidth and
 * creativeHeight, never the view's laid-out size. resize works through a layout-change listener
 * that removes itself once it has applied the new size.
 */
package com.oblera.publishing.hermes.advertising.extensions

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.Px
import androidx.core.view.children
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.oblera.publishing.hermes.ui.common.extensions.findFirstChild
import com.oblera.publishing.hermes.ui.common.view.WebViewTouchListener
import com.oblera.publishing.logger.Logger

private const val TAG = "AdView"

/**
 * findFirstChild searches for a WebView; if none is found, the touch handling is left as it is and
 * only a warning is logged.
 */
fun AdView.fixSwipeBehaviour() {
    val webView = findFirstChild(WebView::class.java)
    if (webView != null) {
        webView.setOnTouchListener(WebViewTouchListener())
        Logger.d(TAG) { "Swipe behaviour tweaked" }
    } else {
        Logger.w(TAG) { "Could not find WebView in AdView children. Swipe behaviour not modified" }
    }
}

/**
 * True for an exact 1920x1080 or 3x3 creative; for example, 1920x1081 gives false.
 */
fun AdView.isPanorama() = isUltraWidePanorama() || is3v3Panorama()

private fun AdView.is3v3Panorama(): Boolean = creativeHeight == 3 && creativeWidth == 3

private fun AdView.isUltraWidePanorama(): Boolean =
    creativeHeight == 1080 && creativeWidth == 1920

fun AdView.isUltraTall(): Boolean =
    creativeHeight == 1920 && creativeWidth == 1080

fun AdView.isCollapsedAd(): Boolean =
    creativeHeight == 1 && creativeWidth == 2

/**
 * Only the width is checked, so a width of 4 or 5 matches with any height.
 */
fun AdView.isEdgeToEdge(): Boolean =
    creativeWidth in listOf(4, 5)

/**
 * Sorts pairs by key and prints one "key : value" line each under a header. sortedBy is stable, so
 * repeated keys keep their original order.
 */
fun BannerAdView.printKeywords() {
    val keywords = customKeywords.sortedBy { it.first }
        .joinToString("\n", prefix = "Keywords factory:\n") { pair ->
            "${pair.first} : ${pair.second}"
        }
    Logger.d(BannerAdView::class.java.simpleName) { keywords }
}

fun AdView.resize(
    @Px width: Int,
    @Px height: Int,
) {
    // Runs on every layout pass until the first child is a WebView and both creative dimensions
    // are not -1. Only then does it apply the size and remove itself, so the resize happens once.
    // Unlike fixSwipeBehaviour, only the first child is checked.
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            val webView =
                children.firstOrNull() as? WebView
            if (webView != null) {
                if (creativeWidth != -1 && creativeHeight != -1) {
                    // The settings and layout params change is posted so it runs after the current
                    // layout pass instead of asking for a new layout during it. invalidate below
                    // therefore runs before the posted block.
                    webView.post {
                        webView.settings.useWideViewPort = true
                        webView.layoutParams = FrameLayout.LayoutParams(width, height)
                    }
                    webView.invalidate()
                    this@resize.removeOnLayoutChangeListener(this)
                }
            }
        }
    })
}
