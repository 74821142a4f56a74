/*
 * Supplies the read-history screen's item colours and text styles through composition locals, and
 * wraps content in a MaterialTheme whose colour scheme follows the system dark-mode setting.
 * ReadHistoryThemeComposable provides the locals, and the ReadHistoryTheme getters read them; any
 * read outside that scope throws.
 */
package com.oblera.publishing.hermes.readhistory.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/**
 * No default value is given, so reading a local with no provider above it throws at once instead
 * of drawing with made-up values.
 */
private val LocalReadHistoryColors = compositionLocalOf<ReadHistoryColors> { error("No colors provided") }
private val LocalTitleStyle = compositionLocalOf<TitleStyle> { error("No styles provided") }
private val LocalTimestampStyle = compositionLocalOf<TimestampStyle> { error("No styles provided") }

/** Reads only work inside [ReadHistoryThemeComposable]. */
object ReadHistoryTheme {
    /**
     * Each getter just returns the current value of its local.
     */
    val colors: ReadHistoryColors
        @Composable @ReadOnlyComposable
        get() = LocalReadHistoryColors.current

    val titleStyle: TitleStyle
        @Composable @ReadOnlyComposable
        get() = LocalTitleStyle.current

    val timestampStyle: TimestampStyle
        @Composable @ReadOnlyComposable
        get() = LocalTimestampStyle.current
}

/** Without a [config], the default styles with the given [colors]; a config's own colours win. */
@Composable
fun ReadHistoryThemeComposable(
    colors: BaseMaterial3ThemeColors,
    config: ReadHistoryThemeConfig? = null,
    content: @Composable () -> Unit,
) {
    // Without a config, the theme uses readHistoryLightColors and the default title and timestamp
    // styles around the given Material colours.
    val resolvedConfig = config ?: ReadHistoryThemeConfig(materialColors = colors)
    // Item colours always come from lightColors, whatever the system mode; only the Material
    // colour scheme switches for dark mode.
    CompositionLocalProvider(
        LocalReadHistoryColors provides resolvedConfig.lightColors,
        LocalTitleStyle provides resolvedConfig.titleStyle,
        LocalTimestampStyle provides resolvedConfig.timestampStyle,
    ) {
        // isSystemInDarkTheme is read during composition, so a change in the system mode
        // recomposes with the other scheme.
        MaterialTheme(
            colorScheme = resolvedConfig.materialColors.getColorsForMode(darkMode = isSystemInDarkTheme()),
        ) { content() }
    }
}

/**
 * A centred spinner that fills the screen, drawn with whatever theme wraps it.
 */
@Composable
fun ReadHistoryScreenProgressComposable() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
