package com.oblera.publishing.markup.processors

import android.text.SpannableStringBuilder
import androidx.compose.ui.text.AnnotatedString
import com.oblera.publishing.markup.model.Markup
import java.util.Locale

/**
 * Upper-case text (style:uppercase). The characters of the range are replaced, keeping the spans
 * already set. Compose text can't be rewritten in its builder, so there the text stays as it is.
 */
class UpperCaseProcessor : TagProcessor {
    override fun apply(spannableString: SpannableStringBuilder, markup: Markup, params: Map<String, Any>) {
        val end = markup.offset + markup.length
        val upper = spannableString.substring(markup.offset, end).uppercase(Locale.getDefault())
        spannableString.replace(markup.offset, end, upper)
    }

    override fun apply(
        annotatedStringBuilder: AnnotatedString.Builder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
    ) {}
}
