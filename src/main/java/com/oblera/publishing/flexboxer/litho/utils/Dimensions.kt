package com.oblera.publishing.flexboxer.litho.utils

import android.content.res.Resources

/** Density-independent pixels to pixels at the screen's density. */
fun toPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

fun toPx(dp: Int): Int = toPx(dp.toFloat()).toInt()

@JvmName("floatToPx")
fun Float.toPx(): Float = toPx(this)
