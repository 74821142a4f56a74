package com.oblera.publishing.hermes.core.bookmark.repository

import com.oblera.publishing.hermes.core.bookmark.model.Bookmark
import kotlinx.coroutines.flow.Flow

/**
 * Bookmark state of one article, as the article screen reads and toggles it.
 */
interface ArticleBookmarkRepository {
    fun articleBookmarkedFlow(articleId: String): Flow<Boolean>
    suspend fun insert(bookmark: Bookmark)
    suspend fun delete(articleId: String)
}
