/*
 * Wraps a bookmark as an adapter item keyed by the bookmarked article's id.
 */
package com.oblera.publishing.hermes.presentation.bookmarks.model

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark

data class BookmarkItem(
    val bookmark: HermesBookmark
) : Item {
    override val id: Any? = bookmark.articleId
}
