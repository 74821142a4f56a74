package com.oblera.publishing.hermes.bookmarks.model

/** One bookmarked article as the bookmarks list shows it; [created] is already formatted. */
data class BookmarkItemUiState(
    val articleId: String,
    val title: String,
    val created: String?,
    val imageUrl: String?,
)
