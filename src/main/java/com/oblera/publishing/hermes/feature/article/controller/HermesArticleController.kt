/*
 * Loads an article, drops the elements the feature resolver rejects, then runs the result through
 * an ordered chain of transformers. Serialization failures anywhere in that pipeline are logged as
 * warnings and rethrown, while other exceptions pass through unlogged. Comment counts are fetched
 * straight from the comments repository without any filtering or handling.
 */
package com.oblera.publishing.hermes.feature.article.controller

import com.oblera.publishing.hermes.core.article.model.ArticleTransformers
import com.oblera.publishing.featureresolver.ComponentFeatureResolver
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.transformer.ArticleTransformer
import com.oblera.publishing.hermes.core.network.comments.model.CommentCount
import com.oblera.publishing.hermes.feature.article.repository.ArticleRepository
import com.oblera.publishing.hermes.feature.comments.repository.CommentsRepository
import com.oblera.publishing.logger.Logger

import kotlinx.serialization.SerializationException

internal class HermesArticleController(
    private val articleRepository: ArticleRepository,
    private val commentsRepository: CommentsRepository,
    private val componentFeatureResolver: ComponentFeatureResolver,
    articleTransformers: Collection<ArticleTransformer> = ArticleTransformers(),
) : ArticleController {
    /**
     * Copies the transformers into a list once at construction, so later changes to the passed
     * collection don't affect this controller.
     */
    private val articleTransformers = articleTransformers.toList()

    override suspend fun article(
        articleId: String,
        url: String?,
    ): HermesArticle =
        try {
            // An element survives only when keep returns true for its requires, fallbackFor and
            // data; all other fields of the article are kept as they are.
            articleRepository
                .article(articleId, url)
                .let { article ->
                    article.copy(
                        elements =
                            article.elements.filter { element ->
                                componentFeatureResolver.keep(
                                    element.requires,
                                    element.fallbackFor,
                                    element.data,
                                )
                            },
                    )
                }.run {
                    // Each transformer receives the previous one's output, e.g. [A, B] yields
                    // B.apply(A.apply(filtered)). An empty list returns the filtered article
                    // unchanged.
                    articleTransformers.fold(this) { acc, transformer ->
                        transformer.apply(acc)
                    }
                }
        } catch (e: SerializationException) {
            // The try covers the fetch, the filtering and every transformer, so a
            // SerializationException from any of them lands here.
            Logger.w(TAG, e) { "Failed to parse article" }
            // Rethrowing keeps the original exception for the caller; this block only adds the log
            // entry.
            throw e
        }

    /**
     * A direct pass-through to the repository, with no try or logging, so its failures reach the
     * caller as they are.
     */
    override suspend fun commentsCount(
        newsroom: String,
        publicationId: String,
        articleId: String,
    ): CommentCount =
        commentsRepository
            .commentsCount(newsroom, publicationId, articleId)

    private companion object {
        // Tag shared by every log call from this class.
        val TAG: String = HermesArticleController::class.java.simpleName
    }
}
