/*
 * Declares the bookmark operations: a one-shot check and a live check by article id, a stream of
 * all bookmarks, and suspending insert and remove.
 */
package com.oblera.publishing.hermes.core.bookmark.controller

import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark
import kotlinx.coroutines.flow.Flow

interface BookmarkController {

    suspend fun isBookmarked(articleId: String): Boolean
    fun isBookmarkedFlow(articleId: String): Flow<Boolean>
    fun bookmarksFlow(): Flow<List<HermesBookmark>>
    suspend fun insertBookmark(hermesBookmark: HermesBookmark)
    suspend fun removeBookmark(hermesBookmark: HermesBookmark)
}
