package com.oblera.publishing.hermes.feature.article.repository

import com.oblera.publishing.hermes.core.article.model.HermesArticle

/**
 * Fetches an article by its id; a given [url] stands for the article's own web address.
 */
interface ArticleRepository {
    suspend fun article(
        articleId: String,
        url: String?,
    ): HermesArticle
}
