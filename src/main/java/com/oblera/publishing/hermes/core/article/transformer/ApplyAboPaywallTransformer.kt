package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.PaywallComponent
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.extensions.generateUniqueId
import com.oblera.publishing.hermes.core.article.model.Paywall

/**
 * Removes some elements from [HermesArticle.elements] and adds a [PaywallComponent].
 * The number of elements kept before the paywall depends on the position of the lead text.
 */
class ApplyAboPaywallTransformer : ArticleTransformer {

    override suspend fun apply(article: HermesArticle): HermesArticle {
        // The paywall is applied only when the status is Visible; any other status returns the
        // article unchanged.
        return if (article.paywall is Paywall.Visible) applyPaywall(article) else article
    }

    /**
     * Example: a lead at position 2 gives 3, which is raised to 5. No lead and 6 elements gives 3,
     * also raised to 5. No lead and 20 elements gives 8.
     */
    private fun applyPaywall(article: HermesArticle) =
        // The index of the first text Component that has subtype lead, or -1 if there isn't one.
        (
            article
                .elements
                .indexOfFirst { element ->
                    (element.data as? Component)
                        ?.let { it.type == "text" && (it as TextComponent).subtype == "lead" } == true
                }
                .takeIf { it != -1 }
                // if found, show paywall after it, otherwise after the 8th element,
                // or after half of the elements in short articles.
                ?.plus(1)
                ?: if (article.elements.size < 8) article.elements.size / 2 else 8
        )
            // Set a minimum number of Components to show.
            .let { maxOf(MINIMUM_COMPONENTS_TO_SHOW, it) }
            .let { minOf(article.elements.size, it) }
            .let {
                // The count is capped at the element count, so an article with fewer than five
                // elements keeps all of them and gets the paywall last.
                article
                    .elements
                    .toMutableList()
                    .subList(0, it)
                    .apply {
                        // The paywall always ends the list, after the kept elements.
                        add(Element.create(article.generateUniqueId(), PaywallComponent()))
                    }
            }
            .let { article.copy(elements = it) }

    companion object {
        private const val MINIMUM_COMPONENTS_TO_SHOW = 5
    }
}
