package com.oblera.publishing.hermes.podcasts.common

import androidx.compose.ui.graphics.Color
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/** A brand's podcast styles; each one not given keeps its default. */
data class PodcastThemeConfig(
    val baseMaterial3ThemeColors: BaseMaterial3ThemeColors,
    val heroEpisodeStyle: HeroEpisodeStyle = HeroEpisodeStyle(),
    val seriesFollowButtonStyle: SeriesFollowButtonStyle = SeriesFollowButtonStyle(),
    val listStyle: ListStyle = ListStyle(),
    val seriesTopStyle: SeriesTopStyle = SeriesTopStyle(),
)

/** The follow button of a series page. */
data class SeriesFollowButtonStyle(
    val containerColor: Color = Color(0xFF000000),
    val contentColor: Color = Color(0xFFFFFFFF),
    val borderColor: Color = Color(0xFFFFFFFF),
)

/** The top of a series page. */
data class SeriesTopStyle(
    val textColor: Color = Color(0xFFFFFFFF),
)
