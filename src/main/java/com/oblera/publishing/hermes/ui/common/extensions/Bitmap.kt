package com.oblera.publishing.hermes.ui.common.extensions

import android.content.Context
import android.graphics.Bitmap
import androidx.palette.graphics.Palette

/** The colour that most of the bitmap shows, to lay behind it; none for an image without a main colour. */
fun Bitmap.getDominantBackgroundColor(): DominantBackgroundColor =
    DominantBackgroundColor(Palette.from(this).generate().dominantSwatch?.rgb)

/** A background colour taken from an image. */
class DominantBackgroundColor(private val rgb: Int?) {
    /** The colour as an ARGB int for views of [context], or null when the image has none. */
    fun get(context: Context): Int? = rgb
}
