package com.oblera.publishing.hermes.readhistory.ui

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Font of an item's title in the list. */
data class TitleStyle(
    val fontSize: TextUnit = 16.sp,
    val fontFamily: FontFamily = FontFamily.Default,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
)

/** Font of an item's timestamp in the list; [textAllCaps] shows it in capitals. */
data class TimestampStyle(
    val fontSize: TextUnit = 12.sp,
    val fontFamily: FontFamily = FontFamily.Default,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val textAllCaps: Boolean = false,
)
