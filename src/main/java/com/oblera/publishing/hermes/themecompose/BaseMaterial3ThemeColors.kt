package com.oblera.publishing.hermes.themecompose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class BaseMaterial3ThemeColors(
    val lightColors: ColorScheme,
    val darkColors: ColorScheme,
    val lightMaterial3SwitchColors: Material3SwitchColors,
    val darkMaterial3SwitchColors: Material3SwitchColors,
) {
    /**
     * Returns only the ColorScheme; switch colors are read from their own properties.
     */
    fun getColorsForMode(isSystemInDarkTheme: Boolean): ColorScheme =
        if (isSystemInDarkTheme) darkColors else lightColors

    companion object {
        /**
         * Preview-only switch colors: all black for light, all white for dark.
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
