package com.oblera.publishing.article.component.url.map

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.webkit.WebView

/** Lets a map embedded in an article take the reader's drags and pinches instead of the article's list. */
class MapGestureHandler {

    /** While a finger is on [webView]'s map, its parents don't scroll; they may again once it lifts. */
    @SuppressLint("ClickableViewAccessibility")
    fun setCustomGestureHandlingForMap(webView: WebView) {
        webView.setOnTouchListener { view, event ->
            val touching = event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
            view.parent?.requestDisallowInterceptTouchEvent(touching)
            false
        }
    }
}
