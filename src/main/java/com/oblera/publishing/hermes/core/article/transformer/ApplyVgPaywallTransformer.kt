/*
 * Turns a visible paywall into a paywall component placed where the article's first salesposter
 * component sits, keeping every other element and the list length. Articles without a visible
 * paywall, or without a salesposter, come back unchanged.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.PaywallComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.extensions.generateUniqueId
import com.oblera.publishing.hermes.core.article.model.Paywall

/**
 * Replaces the "salesposter" [Component] in [HermesArticle.elements] with a [PaywallComponent].
 */
class ApplyVgPaywallTransformer : ArticleTransformer {

    override suspend fun apply(article: HermesArticle): HermesArticle {
        return if (article.paywall is Paywall.Visible) applyPaywall(article) else article
    }

    /**
     * Elements whose data is not a Component map to null, so indices stay aligned with the
     * elements. Only the first salesposter is replaced: with salesposters at 3 and 7, index 7 is
     * left untouched.
     */
    private fun applyPaywall(article: HermesArticle) =
        article
            .elements
            .map { it.data as? Component }
            .indexOfFirst { component -> component?.type == "salesposter" }
            .takeIf { it != -1 }
            ?.let { indexToReplace ->
                article
                    .elements
                    .toMutableList()
                    .apply { set(indexToReplace, Element.create(article.generateUniqueId(), PaywallComponent())) }
                    .let { article.copy(elements = it) }
            }
            ?: article
}
