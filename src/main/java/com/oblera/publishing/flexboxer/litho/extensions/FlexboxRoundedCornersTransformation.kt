/*
 * Glide transformation that rounds an image's corners to fit inside a bordered, padded box.
 * transform starts from the border radius, subtracts the smallest padding and half the smallest
 * border width, and rounds only if the result stays positive; otherwise the bitmap is returned
 * unchanged. The disk cache key, equals and hashCode all derive from borderInfo, so instances with
 * equal border info share cached results.
 */
package com.oblera.publishing.flexboxer.litho.extensions

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.oblera.publishing.flexboxer.litho.spec.border.BorderInfo
import com.oblera.publishing.flexboxer.litho.utils.toPx
import com.oblera.publishing.iris.model.flexbox.Dimension
import com.oblera.publishing.iris.model.flexbox.Distances
import java.security.MessageDigest

/**
 * Rounds the corners of the image, based on the borderInfo
 */
internal class FlexboxRoundedCornersTransformation(
    private val borderInfo: BorderInfo
) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "com.oblera.publishing.flexboxer.litho.extensions.FlexboxRoundedCornersTransformation"
                .toByteArray(CHARSET)
        )
        // Keys differ only as far as borderInfo's string form differs.
        messageDigest.update(borderInfo.toString().toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is FlexboxRoundedCornersTransformation && other.borderInfo == borderInfo
    }

    override fun hashCode(): Int {
        return borderInfo.hashCode()
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val borderWidth = borderInfo.borderWidth
        val radius = borderInfo.borderRadius?.resolve() ?: 0

        if (radius <= 0) return toTransform

        val offsetsWidth = borderWidth?.minValue() ?: 0
        val offsetsPadding = borderInfo.padding?.minValue() ?: 0

        // Example: radius 16, smallest padding 4 and smallest width 5 give 16 - 4 - 2 = 10, since
        // the width is halved by integer division.
        val adjustedRadius = radius - offsetsPadding - (offsetsWidth / 2)
        if (adjustedRadius > 0) {
            return TransformationUtils.roundedCorners(
                pool,
                toTransform,
                adjustedRadius
            )
        } else {
            return toTransform
        }
    }

    /**
     * Only "Value" is supported for border info
     */
    private fun Distances.minValue(): Int {
        // Sides that are absent or not a Dimension.Value are skipped; if none remain, the minimum
        // is 0.
        return listOf(
            top,
            left,
            bottom,
            right
        ).mapNotNull { it.safeValue() }
            .mapNotNull { it.resolve() }
            .minOrNull() ?: 0
    }

    private fun Dimension?.safeValue(): Dimension.Value? {
        return this as? Dimension.Value
    }

    private fun Dimension.Value.resolve(): Int {
        val px: Float = when (unit) {
            Dimension.Unit.DP -> amount.toPx()
            // error throws IllegalStateException, so a percent or sp side makes the whole
            // transform fail.
            Dimension.Unit.PERCENT -> error("% unit not supported for border info")
            Dimension.Unit.PX -> amount
            Dimension.Unit.SP -> error("SP unit not supported for border info")
        }
        // Truncates toward zero, so 2.75 px becomes 2.
        return px.toInt()
    }
}
