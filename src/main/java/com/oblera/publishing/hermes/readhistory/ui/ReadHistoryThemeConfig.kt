/*
 * Holds the colour and style choices that ReadHistoryThemeComposable provides: ReadHistoryColors
 * for items, and ReadHistoryThemeConfig, which bundles those colours with the fonts and the
 * Material colours.
 */
package com.oblera.publishing.hermes.readhistory.ui

import androidx.compose.ui.graphics.Color
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/** Colours of a read-history item. */
data class ReadHistoryColors(
    val itemBackgroundColor: Color,
    val itemTextColor: Color,
    val itemTimestampColor: Color,
)

/**
 * The default item colours: a white background, near-black text and grey timestamps, given as
 * opaque ARGB values.
 */
val readHistoryLightColors = ReadHistoryColors(
    itemBackgroundColor = Color.White,
    itemTextColor = Color(0xFF1A1A1A),
    itemTimestampColor = Color(0xFF6D767E),
)

/**
 * Only materialColors has no default and must always be supplied.
 */
data class ReadHistoryThemeConfig(
    val lightColors: ReadHistoryColors = readHistoryLightColors,
    val titleStyle: TitleStyle = TitleStyle(),
    val timestampStyle: TimestampStyle = TimestampStyle(),
    val materialColors: BaseMaterial3ThemeColors,
)
