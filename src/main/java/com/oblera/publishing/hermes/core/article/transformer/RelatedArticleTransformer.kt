/*
 * Expands each related-articles widget in the elements into a title followed by related-article
 * elements built from its teasers, with lines between them. Widgets are handled last to first so
 * that insertions never shift the indices of widgets not yet handled. The returned copy clears
 * relatedArticles.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.component.BundleComponent
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.LineComponent
import com.oblera.publishing.hermes.core.article.component.RelatedArticleComponent
import com.oblera.publishing.hermes.core.article.component.RelatedTitleComponent
import com.oblera.publishing.hermes.core.article.component.TeaserComponent
import com.oblera.publishing.hermes.core.article.component.WidgetComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.extensions.generateUniqueId

class RelatedArticleTransformer(private val addTitle: Boolean) :
    ArticleTransformer {

    override suspend fun apply(article: HermesArticle): HermesArticle {

        val components = article.elements.toMutableList()

        components.withIndex()
            .filter { it.value.data is WidgetComponent }
            .map { (index, widget) -> index to widget }
            .filter { (_, widget) ->
                (widget.data as WidgetComponent).key == "related-articles"
            }
            .reversed()
            .forEach { (index, widget) ->
                val (id, data) = widget
                val widgetComponent = data as WidgetComponent

                // The widget keeps its id and is replaced by a title, followed by the related articles.
                components.removeAt(index)
                // The title element reuses the widget's id. Its text is null when the widget has
                // no title.
                components.add(index, Element.create(id, RelatedTitleComponent(widgetComponent.title?.value)))

                convert(
                    widget = widgetComponent,
                    article = article
                ).let {
                    // Inserts right after the title. For example, with addTitle false, a widget at
                    // index 2 with two teasers yields the title at 2, a teaser at 3, a line at 4
                    // and a teaser at 5.
                    components.addAll(index + 1, it)
                }
            }

        return article.copy(elements = components, relatedArticles = emptyList())
    }

    private fun convert(widget: WidgetComponent, article: HermesArticle) =
        mutableListOf<Component>()
            .apply {
                // With addTitle set and a widget title, a second title precedes the teasers, after
                // the one placed at the widget's index.
                if (addTitle) {
                    widget.title?.value?.let {
                        add(RelatedTitleComponent(it))
                    }
                }
            }
            .apply {
                addAll(prepareTeaserObjects(widget.items))
            }.map { component ->
                Element.create(
                    article.generateUniqueId(),
                    component
                )
            }

    private fun prepareTeaserObjects(input: List<BundleComponent>): List<Component> {

        // Only TeaserComponent items from every bundle are kept, in bundle order. Other item types
        // are dropped.
        val teasers = input.flatMap { it.items }
            .filterIsInstance<TeaserComponent>()
            .map {
                RelatedArticleComponent(it)
            }

        return buildList {
            teasers.withIndex().forEach {
                // No line follows the last teaser, so n teasers produce 2n - 1 components, and no
                // teasers produce an empty list.
                if (teasers.lastIndex == it.index) {
                    add(it.value)
                } else {
                    add(it.value)
                    add(LineComponent(true))
                }
            }
        }
    }
}
