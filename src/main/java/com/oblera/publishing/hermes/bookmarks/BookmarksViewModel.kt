/*
 * Turns the repository's bookmark flow into list items and exposes them, with a loading flag, as
 * state flows. Collection starts in init and runs in viewModelScope until the view model is
 * cleared. Removing a bookmark only asks the repository to delete it; the list follows when the
 * flow emits again.
 */
package com.oblera.publishing.hermes.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.bookmarks.config.BookmarksConfig
import com.oblera.publishing.hermes.bookmarks.model.BookmarkItemUiState
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The stored bookmarks as list items, following the bookmark table for the view model's lifetime.
 */
class BookmarksViewModel(
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarksConfig: BookmarksConfig,
) : ViewModel() {

    private val _dataState = MutableStateFlow<List<BookmarkItemUiState>>(emptyList())
    val dataSate: StateFlow<List<BookmarkItemUiState>> = _dataState

    /** True until the first list arrives. */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    init {
        // Each emission replaces the whole list; nothing is merged with the previous one.
        viewModelScope.launch {
            bookmarkRepository.bookmarks().collect { bookmarks ->
                _dataState.value = bookmarks.map { bookmark ->
                    BookmarkItemUiState(
                        articleId = bookmark.articleId,
                        title = bookmark.title,
                        created = (bookmark.updated ?: bookmark.published)?.let {
                            // The update time wins over the publish time; a bookmark with neither
                            // gets a null created.
                            bookmarksConfig.timestampFormatter.format(it.toZonedDateTime(), null).toString()
                        },
                        imageUrl = bookmark.image,
                    )
                }
                // Cleared on the first emission, even an empty list, and never set back to true.
                _isLoading.value = false
            }
        }
    }

    fun removeBookmark(articleId: String) {
        // Launched without waiting; the list changes only through the collector above.
        viewModelScope.launch { bookmarkRepository.bookmarkDelete(articleId) }
    }
}
