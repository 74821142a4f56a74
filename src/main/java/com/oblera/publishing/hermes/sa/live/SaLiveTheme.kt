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
 * Starts from the library's light palette, so any color not overridden here keeps its default
 * value.
 */
val saLightColors: LiveColors = liveLightsColors.copy(
    contentNormal = Color(0xFF333333),
    appBackground = Color(0xFF333333),
    appNavigationBarBackground = Color(0xFFF6231E),
    placeholder = Color(0xFF666666),
    interactionText = Color(0xFF333333),
    pinnedNormalText = Color(0xFFEEF9FF),
    systemMessageBackground = Color(0xFFF1F1F3),
    avatarTextNormal = Color.Transparent,
    commentaryBackground = Color(0xFF666666),
)

private val eventTitleStyle = SpanStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp)

private val eventDescriptionStyle = SpanStyle(fontSize = 14.sp)

private val reporterNameStyle = TextStyle(fontSize = 11.sp)

private val editorNameStyle = TextStyle(
    fontSize = 17.sp,
    fontFamily = FontFamily.SansSerif,
    lineHeight = 24.sp
)

/**
 * copy keeps the default typography for every role not listed here.
 */
val saLiveTypography: LiveTypography = liveDefaultTypography.copy(
    eventTitle = eventTitleStyle,
    eventDescription = eventDescriptionStyle,
    liveText = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold),
    editorName = editorNameStyle,
    reporterName = reporterNameStyle
)

/**
 * Empty lambdas make these slots render nothing. Only the pinned label gets a custom composable.
 */
val saLiveComponents: LiveComponents = liveDefaultComponents.copy(
    pinnedLabel = { SaPinnedLabelComposable() },
    importantLabel = {},
    breakingLabel = {},
    liveLabel = {},
    authorAvatar = {},
    reactionBar = {},
    shareButton = {},
    commentButton = {},
    loadMoreButton = {},
)

/**
 * Dark mode is fixed off and only a light palette is supplied, so this theme never switches to
 * dark colors.
 */
public val saLiveTheme: LiveThemeConfig = LiveThemeConfig(
    colors = saLightColors,
    typography = saLiveTypography,
    components = saLiveComponents,
    isDarkMode = false,
)
