/*
 * Wraps a Bookmark as an adapter list item whose id is the bookmarked article's id, and marks it
 * as paddable for landscape margins.
 */
package com.oblera.publishing.hermes.bookmarks.model

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.newsfeed.LandscapeMarginDecorator
import com.oblera.publishing.hermes.core.bookmark.model.Bookmark

internal data class BookmarkItem(val bookmark: Bookmark) : Item, LandscapeMarginDecorator.Paddable {
    override val id = bookmark.articleId
}
