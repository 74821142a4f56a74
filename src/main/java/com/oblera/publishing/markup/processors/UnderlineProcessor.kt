/*
 * Underlines the markup's range, with an UnderlineSpan for views and TextDecoration.Underline for
 * Compose. The params and night mode flag are not read.
 */
package com.oblera.publishing.markup.processors

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import com.oblera.publishing.markup.model.Markup

/** Underlined text (style:underline). */
class UnderlineProcessor : TagProcessor {
    override fun apply(spannableString: SpannableStringBuilder, markup: Markup, params: Map<String, Any>) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later insertions at the boundaries out of the underline;
        // a range longer than the text throws.
        spannableString.setSpan(UnderlineSpan(), markup.offset, markup.offset + markup.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun apply(
        annotatedStringBuilder: AnnotatedString.Builder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
    ) {
        // Example: offset 2 and length 4 underline characters 2 to 5. A later style on the same
        // range that sets another decoration can replace this one.
        annotatedStringBuilder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), markup.offset, markup.offset + markup.length)
    }
}
