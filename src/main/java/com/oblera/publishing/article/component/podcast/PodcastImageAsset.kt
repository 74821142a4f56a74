/*
 * Wraps a loaded podcast bitmap and, at construction, derives a darkened background colour from
 * its dominant Palette colour, falling back to a fixed default.
 */
package com.oblera.publishing.article.component.podcast

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import kotlin.math.roundToInt

class PodcastImageAsset(
    val image: Bitmap
) {
    /**
     * Palette generation runs synchronously, on whichever thread constructs the asset.
     */
    val dominantBackgroundColor: Int = image.run {
        val defaultColor = Color.parseColor("#5A5A59")
        val accentColor = Palette.from(image).generate().getDominantColor(defaultColor)
        darkenColor(accentColor, 0.7f)
    }

    /**
     * Scales each RGB channel and keeps alpha. With 0.7, a channel of 200 becomes 140, and 101
     * becomes 71 (70.7 rounded).
     */
    private fun darkenColor(color: Int, factor: Float): Int {
        val alpha = Color.alpha(color)
        val red = (Color.red(color) * factor.toDouble()).roundToInt()
        val green = (Color.green(color) * factor.toDouble()).roundToInt()
        val blue = (Color.blue(color) * factor.toDouble()).roundToInt()

        return Color.argb(alpha, red.coerceAtMost(255), green.coerceAtMost(255), blue.coerceAtMost(255))
    }
}
