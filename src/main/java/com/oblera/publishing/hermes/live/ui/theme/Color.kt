/*
 * Defines the palette constants and builds liveLightsColors, which maps each LiveColors role to
 * one of them.
 */
package com.oblera.publishing.hermes.live.ui.theme

import androidx.compose.ui.graphics.Color

val RED = Color(0xFFF6231E)

val LIGHT_RED = Color(0xFFFF4C49)

val LIGHT_PINK = Color(0xFFF6D3D3)

val GREY_1 = Color(0xFFE7EAED)

val GREY_2 = Color(0xFF707070)

val GREY_3 = Color(0xFF787878)

val GREY_4 = Color(0xFFF7F6F5)

val GREY_5 = Color(0xFF6D767E)

val BLACK = Color(0xFF000000)

val BLUE = Color(0xFF005D95)

/**
 * Many roles share one constant: timeline, timelinePoint, newMessagePopupPoint and
 * newMessagePopupArrow all use RED. Editing a constant recolors every role that uses it, so to
 * change a single role, change its argument here.
 */
val liveLightsColors = LiveColors(
    primary = BLUE,
    onPrimary = Color.White,

    text = BLACK,
    title = BLACK,
    timeline = RED,
    timelinePoint = RED,
    newMessagePopupPoint = RED,
    newMessagePopupArrow = RED,
    bylineDate = LIGHT_RED,

    bylineJournalist = GREY_2,
    bylineAdditionalTime = GREY_2,
    popupNormalText = GREY_2,

    popupHighlightedText = LIGHT_RED,
    userBubbleBackground = GREY_1,
    authorBubbleBackground = LIGHT_PINK,
    chatMessageAuthor = GREY_3,
    separatorColor = GREY_2,
    pinnedNormalText = GREY_2,
    relatedArticleDateText = GREY_3,
    relatedArticleText = BLACK,
    sendMessageSectionBackground = GREY_4,
    imageCaptionWithBylineText = GREY_5,
)
