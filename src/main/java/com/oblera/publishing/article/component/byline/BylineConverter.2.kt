package com.oblera.publishing.article.component.byline

import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.hermes.core.article.component.BylineComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

fun BylineComponent.enrichedAuthors(
    article: HermesArticle,
    imageSelectionStrategy: ImageSelectionStrategy,
): List<Author> {
    val enrichedAuthors = authors.map { originator ->
        val author = article.authors.find { author -> author.id == originator.originatorId }
        originator to author
    }

    // An empty URL map gives a null image URL, and every author gets the article's share URL.
    return enrichedAuthors.map { (originator, author) ->
        Author(
            authorId = originator.originatorId,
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
            deepLink = article.links.shareUrl,
        )
    }
}
