package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.component.FactComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

/**
 * This removes any FactBox that has no children/components inside of it, so they should not be in the data model.
 */
class BrokenFactBoxTransformer : ArticleTransformer {

    /**
     * Only top-level elements are checked, so a fact box nested inside another component is kept
     * even when empty.
     */
    override suspend fun apply(article: HermesArticle): HermesArticle {
        // mapNotNull keeps the remaining elements in their original order.
        val newElements = article.elements.mapNotNull { element ->
            // If it's a fact box, then we should check if it has what we would consider to be valid children
            (element.data as? FactComponent)?.components.orEmpty().let {
                // We will inverse our logic, and only return null if it is invalid
                // Invalid being that it is a fact box and there are no children - if this is the case, just return null
                // and it will be removed
                if (element.data is FactComponent && it.isEmpty()) return@mapNotNull null
            }

            // If it is anything else, we don't care about it, it can stay in there :thumbsup:
            return@mapNotNull element
        }

        // The article is copied, so every field except elements is carried over unchanged.
        return article.copy(elements = newElements)
    }
}
