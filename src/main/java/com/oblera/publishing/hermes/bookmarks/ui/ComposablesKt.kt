/*
 * Android Studio previews that render BookmarkComposable from fixed sample BookmarkItemUiState
 * values, one with an image URL and one without. Both click callbacks are empty lambdas, so taps
 * do nothing in the preview.
 */
package com.oblera.publishing.hermes.bookmarks.ui

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.oblera.publishing.hermes.bookmarks.model.BookmarkItemUiState

/**
 * The two stacked Preview annotations give two renders of the same content: a default one, and a
 * night-mode one with a background.
 */
@Preview(name = "light-mode")
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES, name = "dark-mode")
@Composable
internal fun PreviewBookmarkComposable() {
    val state = BookmarkItemUiState(
        articleId = "1",
        title = "Personlig varsel: Tidligere fiskeriminister og fylkesmann tiltalt for seksuelle overgrep",
        imageUrl = "https://example.com/image.jpg",
        created = "10 minutes ago"
    )
    BookmarkComposable(
        bookmark = state,
        onBookmarkClick = {},
        onRemoveBookmarkClick = {}
    )
}

@Preview(name = "light-mode")
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES, name = "dark-mode")
@Composable
internal fun PreviewBookmarkComposableNoImage() {
    val state = BookmarkItemUiState(
        articleId = "1",
        title = "Personlig varsel: Tidligere fiskeriminister og fylkesmann tiltalt for seksuelle overgrep",
        imageUrl = null,
        created = "10 minutes ago"
    )
    BookmarkComposable(
        bookmark = state,
        onBookmarkClick = {},
        onRemoveBookmarkClick = {}
    )
}
