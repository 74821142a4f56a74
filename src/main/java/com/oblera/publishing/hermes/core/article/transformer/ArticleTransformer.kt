package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.model.HermesArticle

/**
 * One step that the article controller applies to every fetched article, in order.
 */
interface ArticleTransformer {
    suspend fun apply(article: HermesArticle): HermesArticle
}
