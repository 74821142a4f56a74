package com.oblera.publishing.article.component.byline

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.hermes.core.article.component.BylineComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class BylineConverter(
    private val imageSelectionStrategy: ImageSelectionStrategy,
) : ComponentConverter<BylineComponent, BylineComponentState> {
    override suspend fun apply(
        article: HermesArticle,
        component: BylineComponent,
    ): BylineComponentState {
        val authors = component.enrichedAuthors(article, imageSelectionStrategy)

        return BylineComponentState(
            bylineVariant =
                when {
                    // An empty list hides the byline and is checked before the size tests.
                    authors.isEmpty() -> BylineVariant.Hidden()
                    // Large needs exactly one author with an image URL; otherwise Small.
                    authors.size == 1 && authors.first().imageUrl != null -> BylineVariant.Large()
                    else -> BylineVariant.Small()
                },
            authors = authors,
        )
    }
}
