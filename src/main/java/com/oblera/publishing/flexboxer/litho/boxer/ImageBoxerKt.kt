/*
 * Top-level sizing helpers: one picks the image URL with the largest pixel area, the other
 * converts a dimension to pixels.
 */
@file:JvmName("ImageBoxerKt")

package com.oblera.publishing.flexboxer.litho.boxer

import com.oblera.publishing.flexboxer.litho.utils.toPx
import com.oblera.publishing.iris.model.flexbox.Dimension
import com.oblera.publishing.iris.model.flexbox.ImageAsset
import com.oblera.publishing.iris.model.flexbox.ImageBox

fun ImageBox.biggestAsset(): ImageAsset.Url =
    if (imageAsset.urls.isNotEmpty()) {
        with(ImageBoxer) {
            // On ties, maxBy keeps the first URL with the largest area.
            imageAsset.urls.maxBy { it.area() }
        }
    } else {
        ImageAsset.Url(url = "")
    }

fun Dimension.resolve(): Float? =
    if (this is Dimension.Value) {
        // Only DP and PX values resolve. DP goes through toPx, and other units or non-value
        // dimensions give null.
        when (unit) {
            Dimension.Unit.DP -> amount.toPx()
            Dimension.Unit.PX -> amount
            else -> null
        }
    } else {
        null
    }
