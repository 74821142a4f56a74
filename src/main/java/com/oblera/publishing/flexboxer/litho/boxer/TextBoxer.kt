/*
 * repack picks the style, changes the text's case, runs the markup processor over it, and wraps
 * the result in a decoration span. It then hands that text to a Litho Text builder with size,
 * colour, typeface, line spacing, letter spacing and alignment. The style keywords are matched
 * case-insensitively, and any unknown keyword leaves the text unchanged.
 */
package com.oblera.publishing.flexboxer.litho.boxer

import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.widget.Text
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.font.FontFamily
import com.oblera.publishing.flexboxer.litho.font.TypefaceFactory
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.TapAction
import com.oblera.publishing.iris.model.flexbox.TextBox
import com.oblera.publishing.iris.model.flexbox.TextStyle
import com.oblera.publishing.markup.MarkupProcessor
import java.util.Locale

/**
 * A text box: its text with its markup applied, in the style's font, size, colour, spacing and alignment; at
 * night the style's dark variant where it has one.
 */
internal class TextBoxer(
    private val typefaceFactory: TypefaceFactory,
    private val markupProcessor: MarkupProcessor,
) : Boxer<TextBox> {
    override fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: TextBox,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> {
        // At night, mqDark replaces the base style whole, not field by field. The base style is
        // used when mqDark is null or it is day.
        val style = (if (isNightMode) input.textStyles.mqDark else null) ?: input.textStyles
        // Case is changed before markup is applied, so the markup processor works on the
        // transformed text.
        val text = markupProcessor.process(transform(input.text.value, style), input.text.markup, isNightMode = isNightMode)
        // A missing colour falls back to opaque black. Otherwise the channels are packed with
        // Color.argb: alpha 255, red 0, green 128 and blue 255 give 0xFF0080FF.
        val color = style.color
        // "center" centres the text, "right" maps to ALIGN_OPPOSITE, and anything else, null
        // included, is ALIGN_NORMAL. Letter spacing is set only when the style has one, and a
        // missing font family gives the typeface factory an empty list.
        return Text.create(componentContext)
            .text(decorate(text, style))
            .textSizeSp(style.fontSize)
            .textColor(if (color == null) Color.BLACK else Color.argb(color.alpha, color.red, color.green, color.blue))
            .typeface(typefaceFactory.create(listOfNotNull(style.fontFamily?.let { FontFamily(it) })))
            .spacingMultiplier(style.lineHeight)
            .apply { style.letterSpacing?.let { letterSpacing(it) } }
            .textAlignment(
                when (style.textAlign?.lowercase(Locale.ROOT)) {
                    "center" -> Layout.Alignment.ALIGN_CENTER
                    "right" -> Layout.Alignment.ALIGN_OPPOSITE
                    else -> Layout.Alignment.ALIGN_NORMAL
                }
            )
    }

    /**
     * The keyword is matched in Locale.ROOT, so "UPPERCASE" and "uppercase" both count, but the
     * case change itself uses the device's default locale.
     */
    private fun transform(text: String, style: TextStyle): String =
        when (style.textTransform?.lowercase(Locale.ROOT)) {
            "uppercase" -> text.uppercase(Locale.getDefault())
            "lowercase" -> text.lowercase(Locale.getDefault())
            else -> text
        }

    private fun decorate(text: CharSequence, style: TextStyle): CharSequence {
        // With an absent or unknown decoration, the text is returned as it is, with no copy.
        val span = when (style.textDecoration?.lowercase(Locale.ROOT)) {
            "underline" -> UnderlineSpan()
            "line-through" -> StrikethroughSpan()
            else -> return text
        }
        // SpannableString keeps the markup's spans and adds one more, covering indexes 0 to
        // length.
        return SpannableString(text).apply { setSpan(span, 0, length, 0) }
    }
}
