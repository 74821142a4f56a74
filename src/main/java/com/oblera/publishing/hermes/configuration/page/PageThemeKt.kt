/*
 * These are shortcuts for a theme's markup symbols, and the no-argument form reads the "default"
 * theme.
 */
@file:JvmName("PageThemeKt")

package com.oblera.publishing.hermes.configuration.page

import com.oblera.publishing.markup.model.Symbol

fun PageThemes.markupSymbols(theme: String): Map<String, Symbol> = forTheme(theme).markupSymbols

fun PageThemes.markupSymbols(): Map<String, Symbol> = markupSymbols("default")
