package com.oblera.publishing.hermes.ui.common.view.processors

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.em
import com.oblera.publishing.markup.model.Markup
import javax.inject.Inject

/**
 * Puts the symbols that markups name (an icon or emoji standing for a range) into a text as inline
 * content.
 */
class TextComponentMarkupProcessor @Inject constructor() {

    fun process(annotatedString: AnnotatedString, markup: List<Markup>, theme: Any?): InlineText {
        val symbols = markup.filter { it.symbol != null && it.offset + it.length <= annotatedString.length }
        if (symbols.isEmpty()) return InlineText(annotatedString, emptyMap())
        val text = AnnotatedString.Builder(annotatedString).apply {
            symbols.forEach { addStringAnnotation(INLINE_CONTENT_TAG, it.symbol!!, it.offset, it.offset + it.length) }
        }.toAnnotatedString()
        val symbolsMap = symbols.associate { markup ->
            markup.symbol!! to InlineTextContent(Placeholder(1.em, 1.em, PlaceholderVerticalAlign.TextCenter)) {
                Text(markup.symbol)
            }
        }
        return InlineText(text, symbolsMap)
    }

    /** A text with the inline contents its annotations name. */
    data class InlineText(val text: AnnotatedString, val symbolsMap: Map<String, InlineTextContent>)

    private companion object {
        // The annotation tag under which Compose's text looks up inline content.
        const val INLINE_CONTENT_TAG = "androidx.compose.foundation.text.inlineContent"
    }
}
