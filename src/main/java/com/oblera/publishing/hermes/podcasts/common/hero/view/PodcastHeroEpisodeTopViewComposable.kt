/*
 * Builds the top row of a podcast hero episode header: a pill-shaped follow label on the left,
 * then search and overflow-menu icon buttons pushed to the right edge. All three buttons share one
 * look, with colors read from LocalHeroEpisodeStyle, which the preview supplies by wrapping the
 * row in PodcastThemeComposable. Clicks go straight to the caller's lambdas. The search button
 * also reports its on-screen center through onSearchButtonPositioned, so the caller can anchor
 * something to it.
 */
package com.oblera.publishing.hermes.podcasts.common.hero.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.podcasts.common.LocalHeroEpisodeStyle
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeComposable
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
fun PodcastHeroEpisodeTopComposable(
    followText: String,
    onFollowItemClick: () -> Unit,
    onSearchClick: () -> Unit,
    onMenuIconClick: () -> Unit,
    onSearchButtonPositioned: (Offset) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PodcastHeroEpisodeFollowButton(
            text = followText,
            onClick = onFollowItemClick,
        )
        // The weighted spacer takes all width the buttons leave over, keeping follow at the start
        // and search and menu at the end. spacedBy still adds 16dp on each side of it, so four
        // children give three gaps, 48dp in total.
        Spacer(modifier = Modifier.weight(1f))
        PodcastHeroEpisodeSearchButton(
            onClick = onSearchClick,
            modifier =
                Modifier.onGloballyPositioned { coordinates ->
                    // Reports the center of the search button in screen coordinates
                    val position = coordinates.positionOnScreen()
                    // positionOnScreen is the top-left corner in pixels and size is an Int pixel
                    // size, so width / 2 is integer division. For example, x 100 with width 57
                    // gives 100 + 28 = 128.
                    val xPosition = position.x + (coordinates.size.width / 2)
                    val yPosition = position.y + (coordinates.size.height / 2)
                    // onGloballyPositioned runs again whenever the layout position changes, such
                    // as on scroll or relayout, so the callback may receive many offsets and the
                    // latest one is current.
                    onSearchButtonPositioned(Offset(xPosition, yPosition))
                },
        )
        PodcastHeroEpisodeMenuButton(
            modifier = Modifier,
            onClick = onMenuIconClick,
        )
    }
}

@Composable
private fun PodcastHeroEpisodeFollowButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = LocalHeroEpisodeStyle.current
    // RoundedCornerShape(50) means 50 percent of the shorter side, which makes fully rounded ends.
    // The clip comes before background and clickable, so both the fill and the click ripple stay
    // inside that shape.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(50))
                .background(style.topRowButtonsBackgroundColor)
                .clickable(onClick = onClick),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 11.dp, vertical = 4.dp),
            color = style.topRowButtonsContentColor,
            fontFamily = FontFamily.SansSerif,
            fontSize = 15.sp,
            lineHeight = 20.sp,
        )
    }
}

@Composable
private fun PodcastHeroEpisodeSearchButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = LocalHeroEpisodeStyle.current
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(50))
                .background(style.topRowButtonsBackgroundColor)
                .clickable(onClick = onClick),
    ) {
        // With a null contentDescription, accessibility services get no label for this icon.
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = null,
            modifier = Modifier.padding(4.dp),
            tint = style.topRowButtonsContentColor,
        )
    }
}

@Composable
private fun PodcastHeroEpisodeMenuButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val style = LocalHeroEpisodeStyle.current
    // Unlike the other two buttons, this one's modifier has no default, so callers must pass one
    // even when it is empty.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(50))
                .background(style.topRowButtonsBackgroundColor)
                .clickable(onClick = onClick),
    ) {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = null,
            modifier = Modifier.padding(4.dp),
            tint = style.topRowButtonsContentColor,
        )
    }
}

@Preview
@Composable
private fun PodcastHeroEpisodeTopComposablePreview() {
    // The preview uses no-op callbacks, so it only shows layout and colors.
    PodcastThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
        PodcastHeroEpisodeTopComposable(
            followText = "Follow",
            onFollowItemClick = {},
            onSearchClick = {},
            onMenuIconClick = {},
            onSearchButtonPositioned = {},
        )
    }
}
