/*
 * Scales a bitmap to the requested size, keeping its aspect ratio and filling the whole output,
 * then cuts off the overflow. The overflow is centered horizontally, and cropType sets where it is
 * cut vertically. transform computes one scale factor and a target rectangle, asking getTop for
 * the vertical offset.
 */
package com.oblera.publishing.hermes.image.transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import coil.size.Size
import coil.size.pxOrElse
import coil.transform.Transformation
import kotlin.math.max

class CropTransformation(
    private val cropType: CropType = CropType.CENTER
) : Transformation {
    enum class CropType {
        TOP,
        CENTER,
        BOTTOM
    }
    /**
     * Including cropType keeps cached results of different crop modes apart.
     */
    override val cacheKey: String = CropTransformation::class.java.name + "-" + cropType

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Each undefined dimension falls back to the input's own pixel size.
        val inputWidth: Int = size.width.pxOrElse { input.width }
        val inputHeight: Int = size.height.pxOrElse { input.height }
        val output = Bitmap.createBitmap(
            inputWidth,
            inputHeight,
            input.config ?: Bitmap.Config.ARGB_8888
        )
        output.setHasAlpha(true)

        // The larger scale makes the image cover both dimensions. For example, a 100x100 target
        // and a 200x100 input give ratios 0.5 and 1.0, so the scale is 1.0, the image is drawn
        // 200x100, and left is -50.
        val bitmapRatio = max(
            inputWidth.toFloat() / input.width,
            inputHeight.toFloat() / input.height
        )
        val width = bitmapRatio * input.width
        val height = bitmapRatio * input.height
        val left = (inputWidth - width) / 2

        val top = getTop(inputHeight.toFloat(), height)

        val targetRect = RectF(left, top, left + width, top + height)
        val canvas = Canvas(output)
        canvas.drawBitmap(input, null, targetRect, null)
        return output
    }

    /**
     * The result is zero or negative whenever the scaled height is at least the target height.
     */
    private fun getTop(inputHeight: Float, height: Float) = when (cropType) {
        CropType.TOP -> 0f
        CropType.CENTER -> (inputHeight - height) / 2
        CropType.BOTTOM -> inputHeight - height
    }
}
