package com.oblera.publishing.hermes.feature.article.controller

import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.network.comments.model.CommentCount

/**
 * What the article screen asks for: an article, as the app shows it, and its number of comments.
 */
interface ArticleController {
    suspend fun article(
        articleId: String,
        url: String?,
    ): HermesArticle

    suspend fun commentsCount(
        newsroom: String,
        publicationId: String,
        articleId: String,
    ): CommentCount
}
