/*
 * Builds a BaseTextStyle whose text size and line spacing come from dimen resource ids, read as
 * whole pixels through the given context. The primary constructor passes the converted values up
 * to BaseTextStyle. The final textSize and lineSpacing overrides convert the ids again on every
 * read instead of returning what was passed up. An id of 0 means "not set" and yields 0 pixels.
 * The secondary constructor maps sizeId, colorId and lineSpacingId onto the primary one and leaves
 * alignment and gravity at their defaults.
 */
package com.oblera.publishing.article.typography

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View.TEXT_ALIGNMENT_VIEW_START
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/**
 * Article text style with sizes defined in dimen resources (converted to pixels)
 */
abstract class ResourceTextStyle(
    private val context: Context,
    @DimenRes private val textSizeResourceId: Int,
    typeface: Typeface? = null,
    @ColorInt color: Int = Color.BLACK,
    @DimenRes private val lineSpacingResourceId: Int = 0,
    letterSpacing: Float? = null,
    alignment: Int = TEXT_ALIGNMENT_VIEW_START,
    gravity: Int = Gravity.NO_GRAVITY,
    allCaps: Boolean = false
) : BaseTextStyle(
    textSize = context.convert(textSizeResourceId),
    typeface = typeface,
    color = color,
    lineSpacing = context.convert(lineSpacingResourceId),
    letterSpacing = letterSpacing,
    alignment = alignment,
    gravity = gravity,
    isAllCaps = allCaps
) {

    /** The same style, with its arguments under the names that most provided styles give them. */
    constructor(
        context: Context,
        @DimenRes sizeId: Int,
        typeface: Typeface? = null,
        @ColorInt colorId: Int = Color.BLACK,
        @DimenRes lineSpacingId: Int = 0,
        letterSpacing: Float? = null,
        allCaps: Boolean = false,
    ) : this(
        context,
        textSizeResourceId = sizeId,
        typeface = typeface,
        color = colorId,
        lineSpacingResourceId = lineSpacingId,
        letterSpacing = letterSpacing,
        allCaps = allCaps,
    )

    /**
     * Recomputed from the resource on each get. Final, so subclasses cannot replace the
     * resource-backed value.
     */
    final override val textSize: Float
        get() = context.convert(textSizeResourceId)

    /**
     * With the default id of 0 this is always 0f, which Typography passes as no extra line
     * spacing.
     */
    final override val lineSpacing: Float
        get() = context.convert(lineSpacingResourceId)

    companion object {
        // getDimensionPixelSize gives an integer pixel count, so the result is always a whole
        // number. For example, 16dp at density 2.0 gives 32f.
        private fun Context.convert(dimenResourceId: Int): Float =
            if (dimenResourceId == 0) {
                // Resource id 0 is never a real resource, so it stands for "none" instead of being
                // looked up.
                0.0f
            } else {
                resources.getDimensionPixelSize(dimenResourceId).toFloat()
            }
    }

}
