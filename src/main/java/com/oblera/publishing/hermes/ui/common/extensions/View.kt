package com.oblera.publishing.hermes.ui.common.extensions

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.navigation.NavigationView

/** Shows the view, or removes it from the layout ([View.GONE]). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Whether the view shows; false removes it from the layout, as [setVisible]. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    @JvmName("changeVisible") set(value) = setVisible(value)

/** These density-independent pixels in pixels of the screen. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Tints the drawable in [color]. */
fun Drawable.tint(color: Int) = DrawableCompat.setTint(this, color)

/** The navigation view's (first) header. */
val NavigationView.header: View get() = getHeaderView(0)

fun View.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** The first view of type [type] among this group's descendants, depth first; null when none is. */
fun <T : View> ViewGroup.findFirstChild(type: Class<T>): T? {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (type.isInstance(child)) return type.cast(child)
        (child as? ViewGroup)?.findFirstChild(type)?.let { return it }
    }
    return null
}

/** Underlines the whole text of this view. */
fun TextView.underlineText() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/** Runs [block] on this view on the UI thread, after the work already posted to it. */
fun <T : View> T.postUi(block: T.() -> Unit) {
    post { block() }
}

/** Runs [action] once, after the view's next layout pass. */
fun <T : View> T.performAfterLayout(action: (T) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            v.removeOnLayoutChangeListener(this)
            action(this@performAfterLayout)
        }
    })
}

/** This text in upper case. */
fun CharSequence.toUppercase(): CharSequence = toString().uppercase()
