/*
 * Draws inline symbol images over marked ranges of a SpannableStringBuilder, looking up each
 * markup's symbol key in the supplied map and leaving the text untouched when the key or its entry
 * is missing. A single span type carries the symbol, its image resource and the chosen colour
 * string. getSize stretches the line's font metrics so the image fits centred on the text. draw
 * parses the colour, tints template symbols and centres the image vertically. The AnnotatedString
 * path adds nothing.
 */
package com.oblera.publishing.markup.processors

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.drawable.DrawableCompat
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.markup.ProcessorTagType
import com.oblera.publishing.markup.model.Markup
import com.oblera.publishing.markup.model.Symbol

internal class SymbolProcessor(
    /**
     * Context is needed in order to load images.
     */
    private val context: Context,
    private val markupSymbols: Map<String, Symbol>
) : TagProcessor {

    override fun apply(
        spannableString: SpannableStringBuilder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
        onClickListener: (String, ProcessorTagType) -> Unit
    ) {
        val symbol = markup.symbol ?: return
        val markupSymbol = markupSymbols[symbol] ?: return

        // In night mode the dark colour is used when present, otherwise the normal colour. Either
        // may be null, and then the symbol is drawn without a tint.
        val color =
            if (isNightMode) markup.mqDark?.color ?: markup.color
            else markup.color
        // The span covers offset to offset + length, so those characters are drawn as the image
        // instead of as text.
        spannableString.setSpan(
            SymbolImageSpan(context, markupSymbol, color),
            markup.offset,
            markup.offset + markup.length,
            1
        )
    }

    override fun apply(
        annotatedStringBuilder: AnnotatedString.Builder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean
    ) {
        // Symbols are not rendered in annotated strings
    }

    private class SymbolImageSpan(
        context: Context,
        private val symbol: Symbol,
        private val color: String?
    ) : ImageSpan(context, symbol.resId) {

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // The drawable's bounds supply both the width that is returned and the height that the
            // line metrics are fitted to.
            val rect = drawable.bounds

            // fm is null when only the width is asked for, and then the metrics are left alone.
            if (fm != null) {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.descent - fmPaint.top
                val drHeight = rect.bottom - rect.top
                // Example: top -20 and descent 5 give fontHeight 25 and centerY -8. A 30 px image
                // then sets ascent and top to -23 and bottom and descent to 7, which centres the
                // image on the text.
                val centerY = fmPaint.top + fontHeight / 2

                fm.ascent = centerY - drHeight / 2
                fm.top = fm.ascent
                fm.bottom = centerY + drHeight / 2
                fm.descent = fm.bottom
            }

            // This matches the width only while the bounds start at x = 0.
            return rect.right
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // A colour string that cannot be parsed is logged and treated as no colour, so the
            // image is drawn untinted and nothing is thrown.
            val parsedColor = color?.let {
                try {
                    Color.parseColor(color)
                } catch (exception: IllegalArgumentException) {
                    Logger.e(TAG, exception) { "Invalid color: $color" }
                    null
                }
            }
            // The drawable is mutated before tinting so the tint stays on this drawable and does
            // not reach others built from the same resource.
            val mutableDrawable = drawable.mutate()

            // Only TEMPLATE symbols take the colour. Other render types keep their own pixels.
            parsedColor?.let { if (symbol.type == Symbol.RenderType.TEMPLATE) mutableDrawable.tint(it) }
            // The save is restored in finally, so the translate never leaks into later drawing on
            // the canvas.
            val canvasStateSaved = canvas.save()
            try {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.descent - fmPaint.ascent
                // y is the baseline. Example: y 100, ascent -20 and descent 5 put the text centre
                // at 100 + 5 - 12 = 93. A 30 px image then starts at 93 - 15 = 78.
                val transY = y + fmPaint.descent - fontHeight / 2 -
                    (mutableDrawable.bounds.bottom - mutableDrawable.bounds.top) / 2
                canvas.translate(x, transY.toFloat())
                mutableDrawable.draw(canvas)
            } finally {
                canvas.restoreToCount(canvasStateSaved)
            }
        }

        private fun Drawable.tint(tintColor: Int) {
            // With SRC_IN the tint colour replaces the image's colours but keeps its alpha shape.
            val wrappedDrawable = DrawableCompat.wrap(mutate())
            DrawableCompat.setTint(wrappedDrawable, tintColor)
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
        }
    }

    companion object {
        private const val TAG = "SymbolProcessor"
    }
}
