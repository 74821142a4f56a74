/*
 * Wraps content in a MaterialTheme whose colour scheme and switch colours both follow one dark
 * flag. By default the flag comes from the system night mode: uiMode 0x21 masked with 0x30 gives
 * 0x20, which is UI_MODE_NIGHT_YES, so the theme is dark.
 */
package com.oblera.publishing.hermes.themecompose

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Material 3 theme from [colors] for the system's light or dark mode, with its switch colors.
 */
@Composable
fun Material3ThemeComposable(
    colors: BaseMaterial3ThemeColors,
    darkTheme: Boolean =
        LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit,
) {
    // The switch colours are provided outside MaterialTheme, so switches in content read the set
    // that matches the scheme. Without this they would get the local's default white and grey
    // colours.
    CompositionLocalProvider(
        LocalMaterial3SwitchColors provides if (darkTheme) colors.darkSwitchColors else colors.lightSwitchColors,
    ) {
        MaterialTheme(colorScheme = colors.getColorsForMode(darkTheme), content = content)
    }
}
