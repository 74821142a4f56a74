/*
 * Defines a brand's live theme, the default text styles and the composition locals that carry
 * them. LiveThemeComposable picks colours, typography and components from the given config,
 * falling back to the defaults for each, and provides all three to its content. LiveTheme wraps it
 * for callers holding an Optional.
 */
package com.oblera.publishing.hermes.live.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

/** A brand's live theme: its day and night colours, its text styles and its components. */
data class LiveThemeConfig(
    val lightColors: LiveColors,
    val darkColors: LiveColors,
    val typography: LiveTypography,
    val components: LiveComponents,
    val hasSideLine: Boolean = true,
)

/** The live screens' text styles. */
data class LiveTypography(
    val text: TextStyle,
    val messageTitle: TextStyle,
    val chatMessageAuthor: TextStyle,
    val relatedArticleDate: TextStyle,
    val relatedArticleTitle: TextStyle,
    val sendMessageSection: TextStyle,
    val pinnedTextComponentText: TextStyle,
    val bylineDateText: SpanStyle,
    val bylineAdditionalTimeText: SpanStyle,
    val bylineJournalistText: SpanStyle,
    val popupHighlightedText: SpanStyle,
    val popupNormalText: SpanStyle,
)

/**
 * These sizes apply whenever no config is given. They also serve as the typography local's default
 * outside any provider.
 */
val liveDefaultTypography = LiveTypography(
    text = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
    messageTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    chatMessageAuthor = TextStyle(fontSize = 12.sp),
    relatedArticleDate = TextStyle(fontSize = 11.sp),
    relatedArticleTitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    sendMessageSection = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    pinnedTextComponentText = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    bylineDateText = SpanStyle(fontSize = 13.sp, fontWeight = FontWeight.Bold),
    bylineAdditionalTimeText = SpanStyle(fontSize = 13.sp),
    bylineJournalistText = SpanStyle(fontSize = 13.sp),
    popupHighlightedText = SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    popupNormalText = SpanStyle(fontSize = 14.sp),
)

/**
 * copy keeps every other field of the span, so only the colour changes.
 */
fun SpanStyle.withColor(color: Color): SpanStyle = copy(color = color)

/**
 * These defaults apply when a composable reads a local with no provider above it. Being static
 * locals, a new provided value recomposes the whole content below rather than just the readers.
 */
internal val localLiveColors = staticCompositionLocalOf { liveLightsColors }
internal val localLiveTypography = staticCompositionLocalOf { liveDefaultTypography }
internal val localLiveComponents = staticCompositionLocalOf { liveDefaultComponents }

/** Gives [content] the brand's live theme, or the default one without [liveThemeConfig]. */
@Composable
fun LiveThemeComposable(liveThemeConfig: LiveThemeConfig? = null, content: @Composable () -> Unit) {
    val colors = when {
        // Without a config the light default colours are used even in dark mode. The system dark
        // setting is only consulted when a config is present.
        liveThemeConfig == null -> liveLightsColors
        isSystemInDarkTheme() -> liveThemeConfig.darkColors
        else -> liveThemeConfig.lightColors
    }
    // Colours, typography and components are provided together in one call. Content therefore
    // always sees a matching set: either all from the config or all defaults, except that colours
    // still follow the dark setting.
    CompositionLocalProvider(
        localLiveColors provides colors,
        localLiveTypography provides (liveThemeConfig?.typography ?: liveDefaultTypography),
        localLiveComponents provides (liveThemeConfig?.components ?: liveDefaultComponents),
        content = content,
    )
}

/**
 * Optional.empty() becomes null through getOrNull, which gives the default theme.
 */
@Composable
fun LiveTheme(liveThemeConfig: Optional<LiveThemeConfig> = Optional.empty(), content: @Composable () -> Unit) =
    LiveThemeComposable(liveThemeConfig.getOrNull(), content)
