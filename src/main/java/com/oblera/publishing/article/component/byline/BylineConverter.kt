/*
 * Turns a byline component into display state. Each listed originator is matched by id against the
 * article's authors, which adds a description, an email and one image URL picked by the strategy.
 * The number of results, and whether the first one has an image, decide the variant.
 */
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
        id: Any?,
    ): BylineComponentState {
        val authors = component.enrichedAuthors(article, imageSelectionStrategy)

        return BylineComponentState(
            bylineVariant =
                when {
                    // No originators listed gives an empty list, so the byline is hidden.
                    authors.isEmpty() -> BylineVariant.Hidden()
                    // One author with an image gives Large. One author without an image, or two or
                    // more authors, gives Small.
                    authors.size == 1 && authors.first().imageUrl != null -> BylineVariant.Large()
                    else -> BylineVariant.Small()
                },
            authors = authors,
        )
    }
}

/**
 * Keeps the component's originator order and count. An unmatched originator still yields an Author
 * carrying only its id, name and source.
 */
fun BylineComponent.enrichedAuthors(
    article: HermesArticle,
    imageSelectionStrategy: ImageSelectionStrategy,
): List<Author> {
    // find takes the first article author whose id equals the originator's id, or null when none
    // does.
    val enrichedAuthors = authors.map { originator ->
        val author = article.authors.find { author -> author.id == originator.originatorId }
        originator to author
    }

    // imageUrl stays null unless the matched author has a non-empty URL map, from which the
    // strategy picks one entry. source is the article's share URL, or an empty string when there
    // is none.
    return enrichedAuthors.map { (originator, author) ->
        Author(
            originatorId = originator.originatorId,
            name = originator.text.value,
            title = author?.description,
            imageUrl = author
                ?.imageAsset
                ?.urls
                ?.takeIf { urlsMap -> urlsMap.isNotEmpty() }
                ?.let { urlsMap ->
                    imageSelectionStrategy
                        .apply(urlsMap)
                        .url
                },
            email = author?.email,
            source = article.links?.shareUrl.orEmpty(),
        )
    }
}
