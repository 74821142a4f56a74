package com.oblera.publishing.hermes.core.article.model

/** The newsroom and article that an article was taken over from. */
data class ArticleSource(
    val originalNewsroom: String?,
    val originalArticleId: String?,
)
