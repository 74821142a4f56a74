/*
 * Shows the user's bookmarked articles with Jetpack Compose. The fragment-level composable
 * collects the view model's `dataSate` and `isLoading` flows as state and wraps the screen in the
 * bookmarks theme. It passes row taps outward through `onBookmarkClick` and sends removal taps
 * back to the view model by article id. The screen shows one of three things: a progress
 * composable, an empty-state composable, or a lazy column of bookmark rows. Each row shows a
 * title, a timestamp, a remove icon and an optional 96dp thumbnail.
 */
package com.oblera.publishing.hermes.bookmarks.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.oblera.publishing.hermes.bookmarks.R
import com.oblera.publishing.hermes.bookmarks.model.BookmarkItemUiState
import com.oblera.publishing.hermes.bookmarks.BookmarksViewModel
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
fun BookmarksFragmentComposable(
    bookmarksViewModel: BookmarksViewModel,
    baseMaterialThemeColors: BaseMaterial3ThemeColors,
    config: BookmarksThemeConfig?,
    onBookmarkClick: (BookmarkItemUiState) -> Unit
) {
    // `collectAsState` subscribes for as long as this composable is in composition, so each new
    // emission recomposes the screen with the latest list.
    val data = bookmarksViewModel.dataSate.collectAsState()
    val isLoading = bookmarksViewModel.isLoading.collectAsState()
    BookmarksThemeComposable(baseMaterialThemeColors, config) {
        BookmarksScreenComposable(isLoading.value, data.value, onBookmarkClick) {
            // `it` is the `articleId` string that a row passes when its bookmark icon is tapped.
            bookmarksViewModel.removeBookmark(it)
        }
    }
}

@Composable
fun BookmarksScreenComposable(
    isLoading: Boolean,
    items: List<BookmarkItemUiState>,
    onBookmarkClick: (BookmarkItemUiState) -> Unit,
    onRemoveBookmarkClick: (String) -> Unit
) {
    // Loading is checked before emptiness, so the list stays hidden while `isLoading` is true even
    // if items are already present. An empty list only shows the empty screen once loading is
    // false.
    if (isLoading) BookmarksScreenProgressComposable()
    else if (items.isEmpty()) BookmarksEmptyScreenComposable()
    else
        LazyColumn {
            // Each bookmark becomes its own lazy item with no key, so items are tracked by their
            // position in the list.
            items.forEach { item ->
                item {
                    BookmarkComposable(item, onBookmarkClick, onRemoveBookmarkClick)
                }
            }
        }
}

@Composable
fun BookmarkComposable(
    bookmark: BookmarkItemUiState,
    onBookmarkClick: (BookmarkItemUiState) -> Unit,
    onRemoveBookmarkClick: (String) -> Unit
) {
    // The whole row is clickable and opens the bookmark. The interaction source is kept in
    // `remember` so the ripple state survives recomposition.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onBookmarkClick(bookmark) }
            )
            .background(colorResource(id = R.color.bookmark_item_background_color))
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // `weight(1f)` gives the text column whatever width is left after the optional thumbnail,
        // so a long title wraps instead of pushing the image out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = bookmark.title,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.bookmark_item_text_color),
                fontSize = BookmarksTheme.titleStyle.fontSize,
                fontFamily = BookmarksTheme.titleStyle.fontFamily,
                letterSpacing = BookmarksTheme.titleStyle.letterSpacing
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // `created` may be null, and both branches then produce an empty string. For
                // example, with `textAllCaps` set, "15 nov. 09:15" is shown as "15 NOV. 09:15".
                val timestamp =
                    if (BookmarksTheme.timestampStyle.textAllCaps) bookmark.created?.uppercase().orEmpty() else bookmark.created.orEmpty()
                Text(
                    text = timestamp,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF6F6F6F),
                    fontSize = BookmarksTheme.timestampStyle.fontSize,
                    fontFamily = BookmarksTheme.timestampStyle.fontFamily,
                    letterSpacing = BookmarksTheme.timestampStyle.letterSpacing,
                    maxLines = 1
                )
                // The icon has its own clickable inside the clickable row, so a tap on it passes
                // only `articleId` to the removal callback.
                Image(
                    painter = painterResource(id = R.drawable.bookmark),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        onRemoveBookmarkClick(bookmark.articleId)
                    }
                )
            }
        }
        // The thumbnail is drawn only when `imageUrl` is non-null. Without it, the text column
        // fills the full row width.
        bookmark.imageUrl?.let {
            AsyncImage(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(96.dp)
                    .height(96.dp),
                model = it,
                contentDescription = null,
            )
        }
    }
}

@Preview(
    name = "English",
    showBackground = false,
    widthDp = 360,
    heightDp = 640
)
@Composable
private fun BookmarkViewPreview() {
    // Uses the preview default colors, no theme config and no-op callbacks, so the row renders
    // without a view model.
    BookmarksThemeComposable(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault()) {
        BookmarkComposable(
            BookmarkItemUiState(
                "id",
                "Learn how to make it in tech and put your best self forward: Here's everything you "
                        + "need to know",
                "15 nov. 09:15",
                "https://images.example/preview.jpg"
            ),
            { },
            { })
    }
}

@Preview(
    name = "English no image",
    showBackground = false,
    widthDp = 360,
    heightDp = 640
)
@Composable
private fun BookmarkViewNoImagePreview() {
    // Same as the preview above, but with null as the last constructor argument to render the row
    // without a thumbnail.
    BookmarksThemeComposable(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault()) {
        BookmarkComposable(
            BookmarkItemUiState(
                "id",
                "Learn how to make it in tech and put your best self forward: Here's everything you "
                        + "need to know",
                "15 nov. 09:15",
                null
            ),
            { },
            { })
    }
}
