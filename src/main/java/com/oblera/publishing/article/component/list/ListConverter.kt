/*
 * Builds a list state by running each item's value and markup through the markup processor, in
 * night mode or not as configured.
 */
package com.oblera.publishing.article.component.list

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.ListComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.markup.MarkupProcessor

/** Converts a [ListComponent] into a [ListComponentState], each item's markup applied. */
class ListConverter(
    private val markupProcessor: MarkupProcessor,
    private val isNightMode: Boolean,
) : ComponentConverter<ListComponent, ListComponentState> {

    /**
     * Any other subtype gives a bulleted list; the string comparison is exact and case-sensitive.
     */
    override suspend fun apply(article: HermesArticle, component: ListComponent, id: Any?) = ListComponentState(
        items = component.items.map { markupProcessor.process(it.value, it.markup, isNightMode = isNightMode) },
        ordered = component.subtype == "ordered",
        id = id,
    )
}
