/*
 * Raises the markup's range above the baseline, using a SuperscriptSpan for views and
 * BaselineShift.Superscript for Compose. Params and night mode are ignored.
 */
package com.oblera.publishing.markup.processors

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.SuperscriptSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import com.oblera.publishing.markup.model.Markup

/** Raised, smaller text (style:superscript). */
class SuperscriptProcessor : TagProcessor {
    override fun apply(spannableString: SpannableStringBuilder, markup: Markup, params: Map<String, Any>) {
        // Covers offset up to offset + length, exclusive, without growing at its edges; an end
        // past the text throws from setSpan.
        spannableString.setSpan(SuperscriptSpan(), markup.offset, markup.offset + markup.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun apply(
        annotatedStringBuilder: AnnotatedString.Builder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
    ) {
        // BaselineShift.Superscript moves the Compose text up by a fraction of its font size, for
        // example for footnote marks.
        annotatedStringBuilder.addStyle(SpanStyle(baselineShift = BaselineShift.Superscript), markup.offset, markup.offset + markup.length)
    }
}
