package com.oblera.publishing.hermes.themecompose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colors of a switch's thumb and track, on and off. */
data class Material3SwitchColors(
    val checkedThumbColor: Color,
    val checkedBackgroundColor: Color,
    val uncheckedThumbColor: Color,
    val uncheckedBackgroundColor: Color,
)

/** The switch colors of the current theme; set by [Material3ThemeComposable]. */
val LocalMaterial3SwitchColors = staticCompositionLocalOf {
    Material3SwitchColors(Color.White, Color.DarkGray, Color.White, Color.LightGray)
}
