package com.oblera.publishing.hermes.typography

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px

/**
 * Both dimensions are stored as resource ids and resolved again on every read, so the snapshot
 * handed to the base constructor is never what callers get.
 */
abstract class ResourceTextStyle(
    private val context: Context,
    @DimenRes private val textSizeResourceId: Int,
    typeface: Typeface? = null,
    @ColorRes textColor: Int = R.color.resource_text_color,
    @DimenRes private val lineSpacingResourceId: Int = 0,
    letterSpacing: Float? = null,
    alignment: Int = 5,
    gravity: Int = Gravity.NO_GRAVITY,
    allCaps: Boolean = false
) : BaseTextStyle(
    textSize = convert(context, textSizeResourceId),
    typeface = typeface,
    textColor = textColor,
    lineSpacing = convert(context, lineSpacingResourceId),
    letterSpacing = letterSpacing,
    alignment = alignment,
    gravity = gravity,
    allCaps = allCaps
) {
    /**
     * Final, so subclasses cannot swap out the resource-backed size.
     */
    final override val textSize: Float
        get() = convert(context, textSizeResourceId)

    final override val lineSpacing: Float
        get() = convert(context, lineSpacingResourceId)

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
