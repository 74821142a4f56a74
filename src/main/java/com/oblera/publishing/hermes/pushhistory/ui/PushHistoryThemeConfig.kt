/*
 * Bundles push-history text styles with base colors and installs them for a subtree: the
 * composable resolves a config, picks light or dark colors from the system setting, provides both
 * styles as composition locals, then wraps the content in MaterialTheme.
 */
package com.oblera.publishing.hermes.pushhistory.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

data class PushHistoryThemeConfig(
    val titleStyle: TitleStyle = TitleStyle(),
    val timestampStyle: TimestampStyle = TimestampStyle(),
    val baseMaterialThemeColors: BaseMaterial3ThemeColors,
)

/**
 * Reading either local outside PushHistoryThemeComposable throws instead of falling back to a
 * default.
 */
val LocalTitleStyle: ProvidableCompositionLocal<TitleStyle> = compositionLocalOf<TitleStyle> { error("No styles provided") }
val LocalTimestampStyle: ProvidableCompositionLocal<TimestampStyle> = compositionLocalOf<TimestampStyle> { error("No styles provided") }

@Composable
fun PushHistoryThemeComposable(
    baseMaterialThemeColors: BaseMaterial3ThemeColors,
    config: PushHistoryThemeConfig? = null,
    content: @Composable () -> Unit,
) {
    // Without an explicit config, default styles are used with the given colors
    val resolvedConfig = config ?: PushHistoryThemeConfig(
        baseMaterialThemeColors = baseMaterialThemeColors
    )
    // Colors come from the resolved config, so the baseMaterialThemeColors argument is ignored
    // whenever a config is passed.
    val colorScheme: ColorScheme = resolvedConfig.baseMaterialThemeColors
        .getColorsForMode(darkMode = isSystemInDarkTheme())
    CompositionLocalProvider(
        LocalTitleStyle provides resolvedConfig.titleStyle,
        LocalTimestampStyle provides resolvedConfig.timestampStyle,
    ) {
        // The content sits inside both providers, so it sees the styles and the chosen color
        // scheme.
        MaterialTheme(
            colorScheme = colorScheme,
        ) { content() }
    }
}
