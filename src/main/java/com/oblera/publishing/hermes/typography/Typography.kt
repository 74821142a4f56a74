/*
 * Looks up a text style by name in the map it was built with and copies its size, colour,
 * alignment, gravity, caps, line spacing, typeface and letter spacing onto a text view. The
 * overloads that take text set that text first, and those taking a TextStyleName pass its name, so
 * every call ends in the string lookup.
 */
package com.oblera.publishing.hermes.typography

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.oblera.publishing.article.typography.TextStyleName

/**
 * Applies text styles by name to text views; lookups never add entries.
 */
class Typography(val textStylesMap: Map<String, TextStyle>) {

    fun applyTextStyle(textView: TextView, textStyleName: String) {
        // An unknown name throws IllegalStateException rather than leaving the view unstyled.
        val textStyle = checkNotNull(textStylesMap[textStyleName]) { "No text style named $textStyleName" }
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyle.textSize)
            setTextColor(textStyle.color)
            textAlignment = textStyle.alignment
            gravity = textStyle.gravity
            isAllCaps = textStyle.isAllCaps
            // The style's line spacing is added in pixels with a multiplier of 1.0.
            setLineSpacing(textStyle.lineSpacing, 1.0f)
            textStyle.typeface?.let { setTypeface(it, Typeface.NORMAL) }
            // TextView letter spacing is in ems, the style's in pixels.
            textStyle.letterSpacing?.let { letterSpacing = it / textStyle.textSize }
        }
    }

    fun applyTextStyle(text: CharSequence?, textView: TextView, variant: String) {
        // Null text keeps the view's current text; the style is still applied.
        text?.let(textView::setText)
        applyTextStyle(textView, variant)
    }

    /** As [applyTextStyle] with the style's name. */
    fun applyTextStyle(textView: TextView, textStyleName: TextStyleName) = applyTextStyle(textView, textStyleName.name)

    fun applyTextStyle(text: CharSequence?, textView: TextView, textStyleName: TextStyleName) =
        applyTextStyle(text, textView, textStyleName.name)
}
