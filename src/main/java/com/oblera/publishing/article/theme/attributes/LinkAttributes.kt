package com.oblera.publishing.article.theme.attributes

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.ColorRes

/** The colours of links in article texts: [linkColor], and [pressedLinkColor] while pressed. */
data class LinkAttributes(@ColorRes val linkColor: Int, @ColorRes val pressedLinkColor: Int) {

    /** Lets the text view's clickable spans take taps, in the link colour. */
    fun applyLinkMovementMethod(textView: TextView) {
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setLinkTextColor(textView.context.getColor(linkColor))
        textView.highlightColor = textView.context.getColor(pressedLinkColor)
    }
}
