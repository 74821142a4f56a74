/*
 * Sets bold and italic together over the markup's range, as one BOLD_ITALIC StyleSpan for views
 * and one SpanStyle holding both weight and style for Compose. Params and night mode play no part.
 */
package com.oblera.publishing.markup.processors

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.oblera.publishing.markup.model.Markup

/** Bold italic text, for a range that is both style:strong and style:em. */
class StrongEmphasisedProcessor : TagProcessor {
    override fun apply(spannableString: SpannableStringBuilder, markup: Markup, params: Map<String, Any>) {
        // One combined span gives the same result as separate bold and italic spans would; the
        // range must lie within the text, or setSpan throws.
        spannableString.setSpan(StyleSpan(Typeface.BOLD_ITALIC), markup.offset, markup.offset + markup.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun apply(
        annotatedStringBuilder: AnnotatedString.Builder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
    ) {
        // Both attributes sit in one style, so offset 0 and length 5 make the first five
        // characters bold italic.
        annotatedStringBuilder.addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), markup.offset, markup.offset + markup.length)
    }
}
