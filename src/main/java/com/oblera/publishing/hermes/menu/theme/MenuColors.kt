package com.oblera.publishing.hermes.menu.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/** The menu's colours: its entries' text and the screen behind them. */
data class MenuColors(
    val text: Color,
    val backgroundColor: Color,
)

/** Has no default: read it only inside [MenuThemeComposable]. */
val LocalMenuColors = compositionLocalOf<MenuColors> {
    throw IllegalStateException("No menu colors provided")
}
