/*
 * Extension helpers that read an activity's full display width and size a view to 80% of it,
 * capped by a dimension resource.
 */
package com.oblera.publishing.hermes.podcasts.shared

import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.min

fun AppCompatActivity.getScreenWidth(): Int? {
    // On API 30 and above the activity's own display is used, below it the window manager's
    // default display; no display gives null.
    val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) this.display else {
        windowManager.defaultDisplay
    }
    display?.let {
        val size = Point()
        display.getRealSize(size)
        return size.x
    }
    return null
}

fun View.applyWidthFactor() {
    // The view's context must be an AppCompatActivity, otherwise the cast throws
    // ClassCastException.
    val screenWidth = (context as AppCompatActivity).getScreenWidth()
    screenWidth?.let {
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.podcast_item_max_width)
        // 80% of the screen width, capped at the maximum item width
        val targetWidth = min((screenWidth * 0.8f).toInt(), maxWidth)
        // Example: 1080 px screen and 600 px maximum gives min(864, 600) = 600; assigning
        // layoutParams requests a new layout.
        layoutParams = layoutParams.also { it.width = targetWidth }
    }
}
