/*
 * Shows the bookmarks loading state: one indeterminate circular progress indicator centered in a
 * box that fills all available space, plus a parameterless preview wrapper.
 */
package com.oblera.publishing.hermes.bookmarks.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun BookmarksScreenProgressComposable() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun BookmarksScreenProgressPreview() {
    BookmarksScreenProgressComposable()
}
