/*
 * Builds tag states from a widget's taglink teasers that have a target, and gives every tag the
 * same source string.
 */
package com.oblera.publishing.article.component.widget

import com.oblera.publishing.article.component.tags.TagComponentState
import com.oblera.publishing.hermes.core.article.component.TeaserComponent
import com.oblera.publishing.hermes.core.article.component.WidgetComponent

class WidgetTagsConverter {
    fun convert(widgetComponent: WidgetComponent, source: String): List<TagComponentState> {
        return widgetComponent.items
            .flatMap { it.items }
            .filterIsInstance<TeaserComponent>()
            .filter { it.subtype == "taglink" && it.target != null }
            .map {
                // The filter above guarantees a non-null target here. For example, URI
                // tag:politics gives the id politics, and a missing title becomes an empty string.
                val uri = it.target!!.uri
                TagComponentState(uri.removePrefix(URI_PREFIX), it.title?.value ?: "", "descriptor", uri, source)
            }
    }

    companion object {
        private const val URI_PREFIX = "tag:"
    }
}
