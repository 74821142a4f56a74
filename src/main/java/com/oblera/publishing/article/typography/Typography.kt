/*
 * Applies named text styles from a fixed map to TextView instances. applyTextStyle looks up the
 * style, fails if the name is missing, then sets size, color, alignment, gravity, caps, line
 * spacing and any typeface or letter spacing on the view. The three-argument overload sets the
 * text first and then delegates.
 */
package com.oblera.publishing.article.typography

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.oblera.publishing.logger.Logger

class Typography(internal val textStylesMap: Map<TextStyleName, TextStyle>) {

    fun applyTextStyle(textView: TextView, textStyleName: TextStyleName) {
        // A name with no entry throws IllegalStateException instead of leaving the view unstyled.
        val textStyle = textStylesMap[textStyleName]
            ?: throw IllegalStateException("Cannot find ${TextStyle::class.qualifiedName} for given $textStyleName")
        Logger.d(TAG, "Applying text style for: ${textStyle::class.java.name}")
        val lineSpacing = textStyle.lineSpacing
        val letterSpacing = textStyle.letterSpacing
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyle.textSize)
            setTextColor(textStyle.color)
            textAlignment = textStyle.alignment
            gravity = textStyle.gravity
            isAllCaps = textStyle.isAllCaps
            // lineSpacing is extra pixels added per line. The multiplier 1.0 keeps the font's own
            // line height.
            setLineSpacing(lineSpacing, 1.0f)
            textStyle.typeface?.let { setTypeface(it, Typeface.NORMAL) }
            if (letterSpacing != null) {
                // TextView letter spacing is in ems, so the value is divided by the pixel size.
                // For example, 0.6 at 20px gives 0.03.
                this.letterSpacing = letterSpacing / textStyle.textSize
            }
        }
    }

    fun applyTextStyle(text: CharSequence?, textView: TextView, textStyleName: TextStyleName) {
        // Null text keeps the view's current text and only restyles it.
        text?.let(textView::setText)
        applyTextStyle(textView, textStyleName)
    }

    companion object {
        private val TAG = Typography::class.java.simpleName
    }

}
