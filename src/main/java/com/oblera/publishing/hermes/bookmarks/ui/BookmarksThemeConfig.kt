package com.oblera.publishing.hermes.bookmarks.ui

import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/**
 * Only baseMaterialThemeColors has no default and must always be supplied.
 */
data class BookmarksThemeConfig(
    val titleStyle: TitleStyle = TitleStyle(),
    val timestampStyle: TimestampStyle = TimestampStyle(),
    val baseMaterialThemeColors: BaseMaterial3ThemeColors,
)
