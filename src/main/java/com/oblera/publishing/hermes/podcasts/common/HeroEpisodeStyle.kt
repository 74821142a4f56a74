/*
 * Immutable default colours for the background, top-row buttons and player button; callers
 * override any of them by name or with copy().
 */
package com.oblera.publishing.hermes.podcasts.common

import androidx.compose.ui.graphics.Color

data class HeroEpisodeStyle(
    val backgroundColor: Color = Color(0xFF000000),
    val topRowButtonsBackgroundColor: Color = Color(0x665E5E5E),
    val topRowButtonsContentColor: Color = Color(0xFFFFFFFF),
    val playerButtonContainerColor: Color = Color.White,
    val playerButtonContentColor: Color = Color.Black,
)
