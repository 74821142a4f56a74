/*
 * Pairs a light and a dark Material 3 color scheme with matching switch colors, and picks the
 * scheme for a given mode. A composable factory builds a sample set from the library's default
 * schemes.
 */
package com.oblera.publishing.hermes.themecompose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class BaseMaterial3ThemeColors(
    val lightColorScheme: ColorScheme,
    val darkColorScheme: ColorScheme,
    val lightSwitchColors: Material3SwitchColors,
    val darkSwitchColors: Material3SwitchColors,
) {
    /**
     * Only the color schemes are chosen by mode here; the switch color fields are not consulted.
     */
    fun getColorsForMode(darkMode: Boolean): ColorScheme =
        if (darkMode) darkColorScheme else lightColorScheme

    companion object {
        /**
         * Preview values: black switch colors for light mode and white for dark, each color
         * filling all four slots.
         */
        @Composable
        fun previewDefault() = BaseMaterial3ThemeColors(
            lightColorScheme(),
            darkColorScheme(),
            Material3SwitchColors(Color.Black, Color.Black, Color.Black, Color.Black),
            Material3SwitchColors(Color.White, Color.White, Color.White, Color.White),
        )
    }
}
