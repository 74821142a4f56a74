/*
 * Builds the SA live-blog theme by copying the shared live defaults for colors, typography and
 * components, overriding selected entries, and bundling the three into saLiveTheme. Anything not
 * overridden keeps the library default. Kotlin initializes top-level properties in textual order,
 * so the pieces are declared before saLiveTheme reads them.
 */
package com.oblera.publishing.hermes.sa.live

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.live.ui.theme.LiveColors
import com.oblera.publishing.hermes.live.ui.theme.LiveComponents
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.live.ui.theme.LiveTypography
import com.oblera.publishing.hermes.live.ui.theme.liveDefaultComponents
import com.oblera.publishing.hermes.live.ui.theme.liveDefaultTypography
import com.oblera.publishing.hermes.live.ui.theme.liveLightsColors

/**
 * Only these fields differ from liveLightsColors. separatorColor is Transparent, so anything drawn
 * with it paints nothing visible.
 */
val saLightColors: LiveColors = liveLightsColors.copy(
    text = Color(0xFF333333),
    title = Color(0xFF333333),
    primary = Color(0xFFF6231E),
    bylineAdditionalTime = Color(0xFF666666),
    bylineJournalist = Color(0xFF333333),
    pinnedNormalText = Color(0xFFEEF9FF),
    sendMessageSectionBackground = Color(0xFFF1F1F3),
    separatorColor = Color.Transparent,
    authorBubbleBackground = Color(0xFF666666),
)

/**
 * These styles are reused under other slot names below: eventTitleStyle feeds
 * bylineJournalistText, eventDescriptionStyle feeds bylineDateText, editorNameStyle feeds text and
 * reporterNameStyle feeds chatMessageAuthor. Editing one of them changes those slots.
 */
private val eventTitleStyle = SpanStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp)

private val eventDescriptionStyle = SpanStyle(fontSize = 14.sp)

private val reporterNameStyle = TextStyle(fontSize = 11.sp)

/**
 * A 24sp line height on 17sp text adds 7sp of leading per line.
 */
private val editorNameStyle = TextStyle(
    fontSize = 17.sp,
    fontFamily = FontFamily.SansSerif,
    lineHeight = 24.sp
)

/**
 * messageTitle is built inline at 28sp bold. Every typography slot not listed keeps its
 * liveDefaultTypography value.
 */
val saLiveTypography: LiveTypography = liveDefaultTypography.copy(
    bylineJournalistText = eventTitleStyle,
    bylineDateText = eventDescriptionStyle,
    messageTitle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold),
    text = editorNameStyle,
    chatMessageAuthor = reporterNameStyle
)

/**
 * SA draws these slots with its own composables (ComposableSingletonsSaLiveTheme); the rest keep the defaults.
 */
val saLiveComponents: LiveComponents = liveDefaultComponents.copy(
    pinnedLabel = ComposableSingletonsSaLiveTheme.pinnedLabelLambda,
    timelinePoint = ComposableSingletonsSaLiveTheme.timelinePointLambda,
    messageSeparator = ComposableSingletonsSaLiveTheme.dividerLambda,
    chatBubble = ComposableSingletonsSaLiveTheme.chatBubbleLambda,
    image = ComposableSingletonsSaLiveTheme.imageLambda,
    relatedComponentContent = ComposableSingletonsSaLiveTheme.relatedContentLambda,
    chatComponentImageBox = ComposableSingletonsSaLiveTheme.imageComponentLambda,
    pinnedMessageContainer = ComposableSingletonsSaLiveTheme.pinnedMessageLambda,
)

/**
 * darkColors reuses saLightColors, so dark mode renders with the same light palette.
 */
public val saLiveTheme: LiveThemeConfig = LiveThemeConfig(
    lightColors = saLightColors,
    typography = saLiveTypography,
    components = saLiveComponents,
    darkColors = saLightColors,
)
