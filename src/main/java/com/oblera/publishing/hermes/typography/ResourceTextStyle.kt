/*
 * Builds a text style from Android resource ids: dimension ids become whole-pixel floats, and the
 * color id becomes a resolved color. All of these are passed to BaseTextStyle at construction.
 * Size and line spacing are then re-read from resources on each access instead of using the stored
 * values.
 */
package com.oblera.publishing.hermes.typography

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.BaseTextStyle

/**
 * textAlignment defaults to 5 and gravity to Gravity.NO_GRAVITY; both pass to BaseTextStyle
 * unchanged.
 */
abstract class ResourceTextStyle(
    private val context: Context,
    @DimenRes private val textSizeResourceId: Int,
    typeface: Typeface? = null,
    @ColorRes colorRes: Int = R.color.resource_text_color,
    @DimenRes private val lineSpacingRes: Int = 0,
    letterSpacing: Float? = null,
    textAlignment: Int = 5,
    gravity: Int = Gravity.NO_GRAVITY,
    uppercase: Boolean = false
) : BaseTextStyle(
    textSize = convert(context, textSizeResourceId),
    typeface = typeface,
    color = ContextCompat.getColor(context, colorRes),
    lineSpacing = convert(context, lineSpacingRes),
    letterSpacing = letterSpacing,
    alignment = textAlignment,
    gravity = gravity,
    isAllCaps = uppercase
) {
    /**
     * Final, so subclasses cannot override it; each read calls getDimensionPixelSize again through
     * the held context.
     */
    final override val textSize: Float
        get() = convert(context, textSizeResourceId)

    final override val lineSpacing: Float
        get() = convert(context, lineSpacingRes)

    companion object {
        // A resource id of 0 means "not set" and yields no size.
        @Px
        private fun convert(context: Context, @DimenRes dimenResourceId: Int): Float =
            when (dimenResourceId) {
                0 -> 0f
                else -> context.resources.getDimensionPixelSize(dimenResourceId).toFloat()
            }
    }
}
