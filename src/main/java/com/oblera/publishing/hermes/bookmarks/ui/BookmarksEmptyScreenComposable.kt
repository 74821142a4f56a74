/*
 * Renders the bookmarks empty state as two centered lines of text from string resources. The lines
 * are stacked at the top of a full-screen column with a small gap between them. It takes no
 * parameters and reads no state, so what it shows depends only on the app's resources.
 */
package com.oblera.publishing.hermes.bookmarks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.bookmarks.R

@Composable
fun BookmarksEmptyScreenComposable() {
    // Arrangement.Top keeps the text pinned just under the 16dp padding instead of vertically
    // centered, while CenterHorizontally plus TextAlign.Center centers both the block and each
    // wrapped line.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.bookmarks_info),
            color = colorResource(id = R.color.bookmark_text_color),
            textAlign = TextAlign.Center,
        )
        // Fixed 8dp gap between the two texts.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.empty_bookmarks),
            color = colorResource(id = R.color.bookmark_text_color),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun BookmarksScreenEmptyPreview() {
    BookmarksEmptyScreenComposable()
}
