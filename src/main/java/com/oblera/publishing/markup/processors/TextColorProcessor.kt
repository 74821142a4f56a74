package com.oblera.publishing.markup.processors

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.oblera.publishing.markup.ProcessorTagType
import com.oblera.publishing.markup.model.Markup

/**
 * Colors the range of any markup that carries a color, such as "#d0021b"; in night mode the dark
 * variant's color wins when there is one. A markup without a color, or with one that doesn't
 * parse, leaves the text as it is.
 */
class TextColorProcessor : TagProcessor {
    override fun apply(
        spannableString: SpannableStringBuilder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
        onClickListener: (String, ProcessorTagType) -> Unit,
    ) {
        val color = colorOf(markup, isNightMode) ?: return
        spannableString.setSpan(ForegroundColorSpan(color), markup.offset, markup.offset + markup.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun apply(
        annotatedStringBuilder: AnnotatedString.Builder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
    ) {
        val color = colorOf(markup, isNightMode) ?: return
        annotatedStringBuilder.addStyle(SpanStyle(color = androidx.compose.ui.graphics.Color(color)), markup.offset, markup.offset + markup.length)
    }

    private fun colorOf(markup: Markup, isNightMode: Boolean): Int? {
        val color = (if (isNightMode) markup.mqDark?.color else null) ?: markup.color ?: return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
