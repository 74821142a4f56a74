package com.oblera.publishing.hermes.core.bookmark.model

/**
 * A bookmarked article: the same record as [HermesBookmark].
 */
typealias Bookmark = HermesBookmark
