/*
 * Wraps podcast screen content in a Material 3 theme and provides four style objects through
 * composition locals. Colors come from the config's color set, picked for the current system dark
 * mode. Style objects come from the same config. Content reads the styles through the locals. Each
 * local's default factory throws IllegalStateException, so a read with no PodcastThemeComposable
 * above it fails.
 */
package com.oblera.publishing.hermes.podcasts.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/**
 * None of these locals has a usable default, so each must be provided before it is read.
 */
val LocalHeroEpisodeStyle = compositionLocalOf<HeroEpisodeStyle> {
    throw IllegalStateException("No styles provided")
}
val LocalSeriesFollowButtonStyle = compositionLocalOf<SeriesFollowButtonStyle> {
    throw IllegalStateException("No styles provided")
}

val LocalListStyle = compositionLocalOf<ListStyle> {
    throw IllegalStateException("No styles provided")
}

val LocalSeriesTopStyle = compositionLocalOf<SeriesTopStyle> {
    throw IllegalStateException("No styles provided")
}

@Composable
fun PodcastThemeComposable(
    baseMaterial3ThemeColors: BaseMaterial3ThemeColors,
    config: PodcastThemeConfig? = null,
    content: @Composable () -> Unit
) {
    // Without a config, default styles are used with the given colors
    val config = config ?: PodcastThemeConfig(baseMaterial3ThemeColors = baseMaterial3ThemeColors)

    // Colors are taken from config. This means the baseMaterial3ThemeColors parameter only takes
    // effect when config is null and the fallback config is built from it.
    val colorScheme = config.baseMaterial3ThemeColors.getColorsForMode(isSystemInDarkTheme())
    CompositionLocalProvider(
        LocalHeroEpisodeStyle provides config.heroEpisodeStyle,
        LocalSeriesFollowButtonStyle provides config.seriesFollowButtonStyle,
        LocalListStyle provides config.listStyle,
        LocalSeriesTopStyle provides config.seriesTopStyle
    ) {
        MaterialTheme(colorScheme = colorScheme) {
            // Surface gives content the theme's background and matching content color. Text and
            // icons inside therefore follow the chosen color scheme.
            Surface {
                content()
            }
        }
    }
}
