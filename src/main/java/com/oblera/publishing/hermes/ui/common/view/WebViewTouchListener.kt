package com.oblera.publishing.hermes.ui.common.view

import android.view.MotionEvent
import android.view.View

/**
 * For a web view inside a scrolling list: while a finger is on the web view, the list leaves the
 * gesture to it, so its content can scroll and take taps.
 */
class WebViewTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        // The web view still handles the event itself.
        return false
    }
}
