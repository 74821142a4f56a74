/*
 * Turns an article id, a collection resource or a search into the Iris URL that loads it; only the
 * collection URL is built in a suspend call.
 */
package com.oblera.publishing.hermes.core.iris

import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.SortType

/**
 * Builds the Iris URLs of articles, collections and searches.
 */
interface IrisUrlFactory {
    fun createArticleUrl(articleId: String): String

    suspend fun createCollectionUrl(resource: CollectionResource): String

    fun createSearchQueryUrl(query: String, size: Int, order: SortType): String
}
