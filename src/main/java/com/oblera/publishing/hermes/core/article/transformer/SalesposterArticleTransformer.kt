/*
 * Swaps the first salesposter element for a blank paywall element, but only when the article's
 * paywall is visible. The new element gets a fresh id and default user fields, which
 * PaywallComponentTransformer fills only if it runs on the result afterwards.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.PaywallComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.extensions.generateUniqueId
import com.oblera.publishing.hermes.core.article.model.Paywall

/**
 * Replaces [Component] of type "salesposter" with [PaywallComponent]
 */
class SalesposterArticleTransformer : ArticleTransformer {

    override suspend fun apply(article: HermesArticle): HermesArticle =
        when (article.paywall) {
            is Paywall.Visible -> applyPaywall(article)
            else -> article
        }

    private fun applyPaywall(article: HermesArticle): HermesArticle {
        // Elements whose data is not a Component fail the safe cast and never match.
        val salesposterComponentPosition = article.elements.indexOfFirst { element ->
            (element.data as? Component)?.type == "salesposter"
        }

        return if (salesposterComponentPosition != -1) {
            article.copy(
                elements = article.elements.toMutableList().also { elements ->
                    val paywallElement = Element.create(
                        id = article.generateUniqueId(),
                        component = PaywallComponent()
                    )

                    // The paywall takes the salesposter's exact index, so element order is kept.
                    elements[salesposterComponentPosition] = paywallElement
                }
            )
        } else {
            // With no salesposter the article comes back unchanged, and no id is generated.
            article
        }
    }
}
