package com.oblera.publishing.markup.processors

import android.text.SpannableStringBuilder
import androidx.compose.ui.text.AnnotatedString
import com.oblera.publishing.markup.ProcessorTagType
import com.oblera.publishing.markup.model.Markup

/**
 * Applies one kind of markup to the range [Markup.offset], [Markup.offset] + [Markup.length] of a
 * text, for views (SpannableStringBuilder) and for Compose (AnnotatedString.Builder).
 */
interface TagProcessor {
    fun apply(spannableString: SpannableStringBuilder, markup: Markup, params: Map<String, Any>) {}

    /** By default the same as the plain apply, without the values that are null. */
    fun apply(
        spannableString: SpannableStringBuilder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
        onClickListener: (String, ProcessorTagType) -> Unit,
    ) {
        @Suppress("UNCHECKED_CAST")
        apply(spannableString, markup, params.filterValues { it != null } as Map<String, Any>)
    }

    fun apply(
        annotatedStringBuilder: AnnotatedString.Builder,
        markup: Markup,
        params: Map<String, Any?>,
        isNightMode: Boolean,
    ) {}
}
