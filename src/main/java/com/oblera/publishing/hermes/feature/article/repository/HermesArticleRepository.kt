/*
 * Fetches an article by building its Iris URL from the id, loading that page, and handing the page
 * with the optional url to the transformer.
 */
package com.oblera.publishing.hermes.feature.article.repository

import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.transformer.PageToDomainArticleTransformer
import com.oblera.publishing.hermes.core.iris.IrisUrlFactory
import com.oblera.publishing.iris.IrisApi

/**
 * Reads the article's page from Iris and turns it into the app's article.
 */
internal class HermesArticleRepository(
    private val irisApi: IrisApi,
    private val irisUrlFactory: IrisUrlFactory,
    private val articleTransformer: PageToDomainArticleTransformer,
) : ArticleRepository {
    /**
     * Any failure of the page request or of the transformer reaches the caller unchanged; no
     * caching or retry happens here.
     */
    override suspend fun article(
        articleId: String,
        url: String?,
    ): HermesArticle = articleTransformer.convert(irisApi.page(irisUrlFactory.createArticleUrl(articleId)), url)
}
