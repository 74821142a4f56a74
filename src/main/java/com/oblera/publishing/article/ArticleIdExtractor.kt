package com.oblera.publishing.article

/** Finds the id of the article that a URL points to, or null when it points to none. */
interface ArticleIdExtractor {
    fun getArticleIdForUrl(url: String): String?
}
