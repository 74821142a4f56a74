package com.oblera.publishing.hermes.ui.common.extensions

import android.util.DisplayMetrics

/** The screen's width in pixels, first when the metrics are taken apart. */
operator fun DisplayMetrics.component1(): Int = widthPixels

/** The screen's height in pixels, second. */
operator fun DisplayMetrics.component2(): Int = heightPixels
