package com.oblera.publishing.hermes.bookmarks.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object BookmarksTheme {

    /**
     * Retrieves the current [TitleStyle] at the call site's position in the hierarchy.
     */
    val titleStyle: TitleStyle
        @Composable
        @ReadOnlyComposable
        get() = LocalTitleStyle.current

    /**
     * Like titleStyle, resolves the timestamp style at the call site's position rather than from a
     * stored value.
     */
    val timestampStyle: TimestampStyle
        @Composable
        @ReadOnlyComposable
        get() = LocalTimestampStyle.current
}
