/*
 * Builds the bookmarks view model from a repository and config for the viewModels delegate.
 */
package com.oblera.publishing.hermes.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.bookmarks.config.BookmarksConfig
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository

class BookmarksViewModelFactory(
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarksConfig: BookmarksConfig,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so any requested class receives a BookmarksViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BookmarksViewModel(bookmarkRepository, bookmarksConfig) as T
}
