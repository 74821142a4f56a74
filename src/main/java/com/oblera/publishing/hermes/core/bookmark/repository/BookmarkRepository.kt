/*
 * Adds the full bookmark list to single-article access; bookmarkCount waits for the first emission
 * of bookmarks() and returns its size.
 */
package com.oblera.publishing.hermes.core.bookmark.repository

import com.oblera.publishing.hermes.core.bookmark.model.Bookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The stored bookmarks, oldest first.
 */
interface BookmarkRepository : ArticleBookmarkRepository {
    fun bookmarks(): Flow<List<Bookmark>>
    suspend fun bookmarkDelete(articleId: String)

    suspend fun bookmarkCount(): Int = bookmarks().first().size
}
