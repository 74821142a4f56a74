/*
 * Composable wrapper that picks the light or dark Material 3 scheme from the system setting, takes
 * the menu's text and background colours from that scheme, and draws the content on a Surface.
 */
package com.oblera.publishing.hermes.menu.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/** The app's colour scheme for the system's mode, with the menu's colours taken from it. */
@Composable
fun MenuThemeComposable(
    baseMaterialThemeColors: BaseMaterial3ThemeColors,
    content: @Composable () -> Unit,
) {
    // Read during composition, so when the system mode changes, the content recomposes with the
    // other scheme.
    val colorScheme = baseMaterialThemeColors.getColorsForMode(isSystemInDarkTheme())
    // Content placed anywhere inside this provider can read LocalMenuColors; reading it outside
    // throws.
    CompositionLocalProvider(
        LocalMenuColors provides MenuColors(text = colorScheme.onSurface, backgroundColor = colorScheme.surface),
    ) {
        MaterialTheme(colorScheme = colorScheme) {
            // Surface's default colour is the scheme's surface, which matches backgroundColor.
            Surface(content = content)
        }
    }
}
