/*
 * Converts an article's teaser component into TeaserComponentState, picking the image URL through
 * the injected strategy and setting the bottom margin from the teaser's neighbours in the element
 * list.
 */
package com.oblera.publishing.article.component.teaser

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.hermes.core.article.component.TeaserComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class TeaserConverter(
    private val imageSelectionStrategy: ImageSelectionStrategy
) : ComponentConverter<TeaserComponent, TeaserComponentState> {
    override suspend fun apply(article: HermesArticle, component: TeaserComponent, id: Any?): TeaserComponentState {
        // The first matching element wins; no match gives -1, which makes the before-check false.
        val position = article.elements.indexOfFirst { it.data == component }
        val hasElementBeforeTeaser = position > 0
        // True only when the teaser is the article's final element.
        val hasElementAfterTeaser = article.elements.last().data == component
        val hasTeaserAfterTeaser =
            article.elements.getOrNull(position + 1)?.data is TeaserComponent

        // Margin example: elements text, teaser, text give position 1, the teaser is not last and
        // the next element is no teaser, so the margin is true; paywall is always false here.
        return TeaserComponentState(
            title = component.title?.value.orEmpty(),
            url = component.target?.uri,
            image = component.image
                ?.imageAsset
                ?.urls
                ?.let { imageSelectionStrategy.apply(it) }
                ?.url,
            articleId = article.id,
            articleUrl = article.links?.canonicalUrl.orEmpty(),
            paywall = false,
            includeBottomMargin = hasElementBeforeTeaser && !hasElementAfterTeaser && !hasTeaserAfterTeaser
        )
    }
}
