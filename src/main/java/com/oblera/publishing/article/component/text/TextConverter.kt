package com.oblera.publishing.article.component.text

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.markup.MarkupProcessor

/** Converts a [TextComponent] into a [TextComponentState], its markup applied. */
class TextConverter(
    private val markupProcessor: MarkupProcessor,
    private val isNightMode: Boolean,
) : ComponentConverter<TextComponent, TextComponentState> {

    override suspend fun apply(article: HermesArticle, component: TextComponent, id: Any?): TextComponentState =
        TextComponentState(
            text = markupProcessor.process(component.text.value, component.text.markup, isNightMode = isNightMode),
            authorName = component.authorName,
            authorTitle = component.authorTitle,
            type = component.type,
            subtype = component.subtype ?: SUBTYPE_BODY,
            isTopmost = article.elements.firstOrNull()?.data == component,
            id = id,
        )

    private companion object {
        const val SUBTYPE_BODY = "body"
    }
}
