/*
 * Implements TextStyle as an open value holder: only textSize and color are required, and every
 * other property defaults to a neutral value.
 */
package com.oblera.publishing.article.typography

import android.graphics.Typeface
import android.view.Gravity
import androidx.annotation.ColorInt

open class BaseTextStyle(
    override val textSize: Float,
    override val typeface: Typeface? = null,
    @ColorInt
    override val color: Int,
    override val lineSpacing: Float = 0f,
    override val letterSpacing: Float? = null,
    override val alignment: Int = 0,
    override val gravity: Int = Gravity.NO_GRAVITY,
    override val isAllCaps: Boolean = false
) : TextStyle
