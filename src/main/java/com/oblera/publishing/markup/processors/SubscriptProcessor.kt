/*
 * Lowers the markup's range below the baseline, using a SubscriptSpan for views and
 * BaselineShift.Subscript for Compose. Params and night mode are ignored.
 */
package com.oblera.publishing.markup.processors

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.SubscriptSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import com.oblera.publishing.markup.model.Markup

/** Lowered, smaller text (style:subscript). */
class SubscriptProcessor : TagProcessor {
    override fun apply(spannableString: SpannableStringBuilder, markup: Markup, params: Map<String, Any>) {
        // The span covers offset up to offset + length, exclusive, and does not grow with text
        // inserted at its edges; an out-of-range end throws.
        spannableString.setSpan(SubscriptSpan(), markup.offset, markup.offset + markup.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun apply(
        annotatedStringBuilder: AnnotatedString.Builder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
    ) {
        // BaselineShift.Subscript moves the Compose text down by a fraction of its font size;
        // other style attributes are left alone.
        annotatedStringBuilder.addStyle(SpanStyle(baselineShift = BaselineShift.Subscript), markup.offset, markup.offset + markup.length)
    }
}
