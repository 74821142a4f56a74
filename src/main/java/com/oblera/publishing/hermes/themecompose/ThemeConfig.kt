package com.oblera.publishing.hermes.themecompose

/**
 * A screen's theme: its own colors [T] for light and dark mode, its text styles [U] if any, and
 * the Material 3 colors under them.
 */
interface ThemeConfig<T, U> {
    val lightColors: T
    val darkColors: T
    val textStyles: U?
    val baseMaterial3ThemeColors: BaseMaterial3ThemeColors
}
