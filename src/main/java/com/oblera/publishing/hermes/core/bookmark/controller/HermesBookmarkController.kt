package com.oblera.publishing.hermes.core.bookmark.controller

import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import kotlinx.coroutines.flow.Flow

/**
 * Every call passes straight to BookmarkRepository with no caching, validation or mapping.
 * Duplicate inserts, deletes of absent bookmarks and unknown article ids therefore behave as the
 * repository makes them.
 */
class HermesBookmarkController(
    private val bookmarkRepository: BookmarkRepository,
) : BookmarkController {

    override suspend fun isBookmarked(articleId: String): Boolean {
        return bookmarkRepository.bookmarkState(articleId)
    }

    override fun isBookmarkedFlow(articleId: String): Flow<Boolean> {
        return bookmarkRepository.bookmarkStateFlow(articleId)
    }

    override fun bookmarksFlow(): Flow<List<HermesBookmark>> {
        return bookmarkRepository.bookmarks()
    }

    override suspend fun insertBookmark(hermesBookmark: HermesBookmark) {
        bookmarkRepository.bookmarkInsert(hermesBookmark)
    }

    override suspend fun removeBookmark(hermesBookmark: HermesBookmark) {
        bookmarkRepository.bookmarkDelete(hermesBookmark)
    }
}
