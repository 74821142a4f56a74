/*
 * Appends one recirculation component, with default requirements, to the end of an article's
 * elements when the article has related articles, and returns a copy either way.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.RecirculationComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.extensions.generateUniqueId

/**
 * Adds a [RecirculationComponent] to list if necessary.
 */
class RecirculationArticleTransformer: ArticleTransformer {

    override suspend fun apply(article: HermesArticle): HermesArticle {

        // Works on a mutable copy so the incoming article's list is left as it is. With no related
        // articles, the copy holds the same elements as the original.
        val components = article.elements.toMutableList()

        if (hasRelatedArticles(article)) {
            components.add(
                Element.create(
                    article.generateUniqueId(),
                    RecirculationComponent(Component.REQUIRES_DEFAULT, Component.REQUIRES_DEFAULT)
                )
            )
        }

        return article.copy(elements = components)
    }

    private fun hasRelatedArticles(article: HermesArticle): Boolean {
        return article.relatedArticles.isNotEmpty()
    }
}
