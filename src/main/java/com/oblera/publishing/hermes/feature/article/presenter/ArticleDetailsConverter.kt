/*
 * Builds the ArticleDetails model for the article presenter out of a HermesArticle. Default first
 * asks ArticleConverter for a layout, then hands the article and that layout to
 * PageDetailsCreator, and fills the other fields from the article, its links, its change dates and
 * the comments config. Nothing is kept between calls.
 */
package com.oblera.publishing.hermes.feature.article.presenter

import com.oblera.publishing.article.ArticleConverter
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.configuration.CommentsConfig
import com.oblera.publishing.hermes.feature.article.presenter.model.ArticleDetails
import com.oblera.publishing.hermes.page.PageDetailsCreator
import java.time.OffsetDateTime

interface ArticleDetailsConverter {
    suspend fun apply(article: HermesArticle): ArticleDetails

    class Default(
        private val articleConverter: ArticleConverter,
        private val pageDetailsCreator: PageDetailsCreator,
        private val commentsConfig: CommentsConfig,
    ) : ArticleDetailsConverter {

        /**
         * A date is null when the article has no changes or lacks that date. Otherwise each string
         * must be an ISO offset date-time, because OffsetDateTime.parse throws DateTimeParseException on
         * anything else.
         */
        override suspend fun apply(article: HermesArticle): ArticleDetails {
            val changes = article.changes
            // The layout is made before the model is built because pageDetailsCreator needs it.
            val layout = articleConverter.apply(article)

            // A missing title or link becomes an empty string. isBookmarked is always false here
            // and isPaywalled always true. publicationId is looked up by the section's
            // statisticsName, which is null when the article has no section.
            return ArticleDetails(
                id = article.id,
                name = article.title.orEmpty(),
                url = article.links?.shareUrl.orEmpty(),
                canonicalUrl = article.links?.canonicalUrl.orEmpty(),
                showComments = article.showComments,
                isBookmarked = false,
                pageDetails = pageDetailsCreator(article, layout),
                published = changes?.published?.let { OffsetDateTime.parse(it) },
                updated = changes?.updated?.let { OffsetDateTime.parse(it) },
                isPaywalled = true,
                publicationId = commentsConfig.publisherId.get(article.section?.statisticsName)
            )
        }
    }
}
