package com.oblera.publishing.hermes.ui.common.extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.navigation.NavigationView

/** Shows the view, or removes it from the layout ([View.GONE]). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** These density-independent pixels in pixels of the screen. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Tints the drawable in [color]. */
fun Drawable.tint(color: Int) = DrawableCompat.setTint(this, color)

/** The navigation view's (first) header. */
val NavigationView.header: View get() = getHeaderView(0)
