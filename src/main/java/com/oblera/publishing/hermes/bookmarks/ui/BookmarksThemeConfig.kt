/*
 * Supplies bookmark-specific title and timestamp styles to nested composables through composition
 * locals, and wraps content in a MaterialTheme whose colors follow the system dark mode setting.
 * BookmarksThemeComposable must enclose any code that reads LocalTitleStyle or
 * LocalTimestampStyle, because both locals throw when nothing provides them.
 */
package com.oblera.publishing.hermes.bookmarks.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

data class BookmarksThemeConfig(
    val titleStyle: TitleStyle = TitleStyle(),
    val timestampStyle: TimestampStyle = TimestampStyle(),
    val baseMaterialThemeColors: BaseMaterial3ThemeColors,
)

val LocalTitleStyle =
    compositionLocalOf<TitleStyle> { error("No styles provided") }

val LocalTimestampStyle =
    compositionLocalOf<TimestampStyle> { error("No styles provided") }

@Composable
fun BookmarksThemeComposable(
    baseMaterialThemeColors: BaseMaterial3ThemeColors,
    bookmarksThemeConfig: BookmarksThemeConfig? = null,
    content: @Composable () -> Unit
) {
    // Without an explicit config, default styles are used with the given colors
    val themeConfig = bookmarksThemeConfig ?: BookmarksThemeConfig(baseMaterialThemeColors = baseMaterialThemeColors)

    // Dark mode is read during composition, so a system theme change swaps the color scheme on
    // recomposition without building a new config.
    val colors = themeConfig.baseMaterialThemeColors.getColorsForMode(isSystemInDarkTheme())
    CompositionLocalProvider(
        LocalTitleStyle provides themeConfig.titleStyle,
        LocalTimestampStyle provides themeConfig.timestampStyle
    ) {
        MaterialTheme(
            colorScheme = colors,
            content = { content() }
        )
    }
}
