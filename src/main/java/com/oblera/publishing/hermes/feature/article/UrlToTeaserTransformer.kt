/*
 * Turns URL components that the injected resolver recognises into teaser components pointing at
 * the same address, and leaves every other element untouched. apply walks the elements in order
 * and keeps each element's id. It returns a copy of the article wrapped in an already-completed
 * Single. The paywall info argument is never read.
 */
package com.oblera.publishing.hermes.feature.article

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.TeaserComponent
import com.oblera.publishing.hermes.core.article.component.UrlComponent
import com.oblera.publishing.hermes.core.article.model.ArticlePaywallTransformerInfo
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Text
import com.oblera.publishing.hermes.core.article.transformer.ArticleTransformer
import io.reactivex.Single

class UrlToTeaserTransformer(private val articleIdResolver: (String) -> String?) : ArticleTransformer {

    override fun apply(
        article: HermesArticle,
        articlePaywallTransformerInfo: ArticlePaywallTransformerInfo?
    ): Single<HermesArticle> {
        // The resolver runs once per UrlComponent, and its returned id is thrown away; only
        // whether it is null matters. The output list has the same length and order as the input,
        // so five elements in gives five out.
        val elements = article.elements.map { element ->
            val (id, component) = element
            if (component is UrlComponent) {
                // only replace if entity id was resolved
                if (articleIdResolver(component.url) != null) {
                    // The target is tagged "link:internal" and carries the original URL in two of
                    // its slots.
                    val target = TeaserComponent.Target(
                        "link:internal",
                        component.url,
                        null,
                        component.url,
                        null,
                        null,
                        false
                    )
                    val teaser = TeaserComponent(
                        null,
                        null,
                        component.title ?: Text(component.url),
                        component.label?.let { Text(it) },
                        null,
                        target,
                        null,
                        null,
                        null,
                        null,
                        Component.REQUIRES_DEFAULT,
                        Component.FALLBACK_FOR_DEFAULT
                    )
                    // return@map hands the teaser back from the map lambda only, not from apply.
                    return@map Element.create(id, teaser)
                }
            }
            element
        }

        // Single.just means the mapping has already run when apply returns, not when the Single is
        // subscribed to.
        return Single.just(article.copy(elements = elements))
    }
}
