/*
 * Implements the bookmark operations by passing each call straight to the injected repository,
 * with no caching or state of its own.
 */
package com.oblera.publishing.hermes.core.bookmark.controller

import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class HermesBookmarkController(
    private val bookmarkRepository: BookmarkRepository,
) : BookmarkController {

    /**
     * Suspends until the repository flow emits and keeps only that first value, so callers get a
     * snapshot rather than later changes.
     */
    override suspend fun isBookmarked(articleId: String): Boolean {
        return bookmarkRepository.articleBookmarkedFlow(articleId).first()
    }

    override fun isBookmarkedFlow(articleId: String): Flow<Boolean> {
        return bookmarkRepository.articleBookmarkedFlow(articleId)
    }

    override fun bookmarksFlow(): Flow<List<HermesBookmark>> {
        return bookmarkRepository.bookmarks()
    }

    override suspend fun insertBookmark(hermesBookmark: HermesBookmark) {
        bookmarkRepository.insert(hermesBookmark)
    }

    /**
     * Deletes by article id alone, so the other fields of the given bookmark are not used.
     */
    override suspend fun removeBookmark(hermesBookmark: HermesBookmark) {
        bookmarkRepository.bookmarkDelete(hermesBookmark.articleId)
    }
}
