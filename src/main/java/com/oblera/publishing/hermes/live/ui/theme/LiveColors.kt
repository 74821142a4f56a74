/*
 * Groups a palette into one immutable value holding a Compose Color for each visual role, so the
 * whole set can be passed around or swapped as a unit.
 */
package com.oblera.publishing.hermes.live.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every field is required, with no defaults; as a data class, copy() can derive a variant that
 * changes only some roles.
 */
data class LiveColors(
    val primary: Color,
    val onPrimary: Color,
    val text: Color,
    val title: Color,
    val timeline: Color,
    val timelinePoint: Color,
    val newMessagePopupPoint: Color,
    val newMessagePopupArrow: Color,

    val bylineDate: Color,
    val bylineJournalist: Color,
    val bylineAdditionalTime: Color,

    val popupNormalText: Color,
    val popupHighlightedText: Color,

    val userBubbleBackground: Color,
    val authorBubbleBackground: Color,
    val chatMessageAuthor: Color,

    val separatorColor: Color,
    val pinnedNormalText: Color,
    val relatedArticleDateText: Color,
    val relatedArticleText: Color,

    val sendMessageSectionBackground: Color,
    val imageCaptionWithBylineText: Color,
)
