package com.oblera.publishing.article

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.core.article.model.HermesArticle

/** Turns an article into the items of its component list. */
interface ArticleConverter {
    suspend fun apply(article: HermesArticle): List<Item>
}
