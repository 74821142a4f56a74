/*
 * Formats episode durations and sizes podcast cards from the physical screen width.
 */
package com.oblera.publishing.article.component.podcast

import android.graphics.Point
import android.os.Build
import com.google.android.material.card.MaterialCardView
import com.oblera.publishing.hermes.R
import androidx.appcompat.app.AppCompatActivity

/**
 * duration is in milliseconds, and leftover seconds are dropped: 5,400,000 gives "1 H 30 MIN", and
 * 2,700,000 gives "45 MIN".
 */
fun formatPodcastDuration(duration: Double): String {
    val hours = (duration/3600000).toInt()
    // Minutes within the current hour
    val minutes = ((duration/60000) % 60).toInt()

    return if (hours > 0) {
        String.format("%d H %d MIN", hours, minutes)
    } else {
        String.format("%d MIN", minutes)
    }
}

fun MaterialCardView.applyWidthFactor() {
    // The card's context must be an AppCompatActivity, or this cast throws ClassCastException.
    val appCompatActivity = context as AppCompatActivity
    val width = appCompatActivity.getScreenWidth()
    width?.let {
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.podcast_item_max_width)
        // Uses 80% of the screen width, capped at podcast_item_max_width. A 1080 px screen gives
        // 864 before the cap. If the width is null, the layout params are left unchanged.
        var widthApply = ((width * 0.8f).toInt())
        if (widthApply > maxWidth) {
            widthApply = maxWidth
        }

        layoutParams = layoutParams.apply {
            this.width = widthApply
        }
    }
}

/**
 * getRealSize counts the whole display, system bars included. The result is null when no display
 * is available.
 */
fun AppCompatActivity.getScreenWidth(): Int? {
    val display =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.display
        } else {
            windowManager.defaultDisplay
        }
    val size = display?.let {
        Point().apply {
            it.getRealSize(this)
        }
    }
    return size?.x
}
