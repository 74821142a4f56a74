/*
 * Implements ColorParser with the platform parser: a null string stays null, otherwise the string
 * becomes a color int.
 */
package com.oblera.publishing.hermes.ui.common.color

import android.graphics.Color

import com.oblera.publishing.common.ColorParser

object AndroidColorParser : ColorParser {
    override fun parseString(colorString: String?): Int? =
        colorString?.let { Color.parseColor(it) }
}
