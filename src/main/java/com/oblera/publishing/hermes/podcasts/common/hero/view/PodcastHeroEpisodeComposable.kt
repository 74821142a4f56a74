/*
 * Draws the hero header for a podcast episode or section. A blurred, darkened copy of the artwork
 * fills the background, and a centred column sits on top of it: the top bar, the cover, the title,
 * an optional description, the play button and a footer line. Colours come from the
 * LocalHeroEpisodeStyle composition local, which both the main composable and PlayerButton read. A
 * tap on the background is routed by source. Sections call onSectionClick, while episodes flip a
 * local expanded flag that lifts the description's five-line cap. The private helpers only fix
 * text and button styling.
 */
package com.oblera.publishing.hermes.podcasts.common.hero.view

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.oblera.publishing.hermes.podcasts.common.LocalHeroEpisodeStyle
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeComposable
import com.oblera.publishing.hermes.podcasts.common.hero.PodcastHeroComponentState
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchUiEvent
import com.oblera.publishing.hermes.podcasts.section.view.podcastImagePlaceholderComposable
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Suppress("kotlin:S107")
@Composable
fun PodcastHeroEpisodeComposable(
    imageUrl: String?,
    followButtonText: String,
    title: String,
    description: String?,
    iconRes: Int?,
    playerButtonText: String,
    bottomInfoText: String,
    source: PodcastHeroComponentState.Source,
    onFollowClick: () -> Unit,
    onMenuIconClick: () -> Unit,
    onPlayPauseButtonClick: () -> Unit,
    onSearchButtonPositioned: (Offset) -> Unit,
    onPodcastSearchUiEvent: (PodcastSearchUiEvent) -> Unit,
    modifier: Modifier = Modifier,
    onSectionClick: () -> Unit = {},
) {
    val style = LocalHeroEpisodeStyle.current
    // Passing a remembered source with indication set to null makes the full-screen click target
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The flag lasts across recompositions but starts collapsed again whenever this composable
    // re-enters composition. Only EPISODE taps ever change it.
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(style.backgroundColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        when (source) {
                            // Section heroes hand the tap upward and keep no local state.
                            PodcastHeroComponentState.Source.SECTION -> onSectionClick()
                            // Each tap toggles the flag, so a second tap collapses the description
                            // back to five lines.
                            PodcastHeroComponentState.Source.EPISODE -> expanded = !expanded
                        }
                    },
                ),
    ) {
        // The same URL as the cover is cropped to fill the whole box and blurred by 40dp, which
        // turns it into a backdrop behind the content.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier =
                Modifier
                    .fillMaxSize()
                    .blur(40.dp)
                    .drawWithContent {
                        // The image is drawn first, so the two overlays below paint on top of it;
                        // reversing the order would hide them under the picture.
                        drawContent()
                        // A 50% black wash dims the backdrop so that the white text drawn over it
                        // stays readable.
                        drawRect(Color.Black.copy(alpha = 0.5f))
                        // The fade covers the last 100 pixels, not dp, of the box. On an
                        // 800px-tall box it starts at y=700 and runs from transparent to the style
                        // background, so the image's bottom edge blends into that colour.
                        drawRect(
                            brush =
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        style.backgroundColor,
                                    ),
                                ),
                            topLeft = Offset(0f, size.height - 100),
                            size = size.copy(height = 100f),
                        )
                    },
        )
        // The 64dp top inset keeps the column below the area covered by the top bar row's starting
        // position.
        Box(
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 64.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxSize(),
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // A search tap is sent out as the OpenSearch event, not as a plain callback, while
                // the button's on-screen position is reported separately through
                // onSearchButtonPositioned.
                PodcastHeroEpisodeTopComposable(
                    followText = followButtonText,
                    onFollowItemClick = onFollowClick,
                    onSearchClick = { onPodcastSearchUiEvent(PodcastSearchUiEvent.OpenSearch) },
                    onMenuIconClick = onMenuIconClick,
                    onSearchButtonPositioned = onSearchButtonPositioned,
                )
                Spacer(Modifier.height(14.dp))
                val podcastImagePlaceholderComposable = podcastImagePlaceholderComposable()
                // The cover is a fixed 135dp square with 8dp rounded corners, and it shows the
                // shared placeholder until the image has loaded.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(135.dp).clip(RoundedCornerShape(8.dp)),
                    placeholder = podcastImagePlaceholderComposable,
                )
                Spacer(Modifier.height(23.dp))
                Title(title = title)
                Spacer(Modifier.height(12.dp))
                // The description and its spacer are skipped together, so a null description
                // leaves no extra 21dp gap above the button.
                if (description != null) {
                    // animateContentSize animates the height change when a tap switches maxLines
                    // between 5 and unlimited.
                    Description(description, expanded, Modifier.animateContentSize())
                    Spacer(Modifier.height(21.dp))
                }
                // A null iconRes gives a text-only button.
                PlayerButton(
                    iconRes = iconRes,
                    text = playerButtonText,
                    onClick = onPlayPauseButtonClick,
                )
                Spacer(Modifier.height(14.dp))
                BottomInfo(text = bottomInfoText)
            }
        }
    }
}

@Composable
private fun Title(
    title: String,
    modifier: Modifier = Modifier,
) {
    // Long titles stop at two centred lines and end with an ellipsis.
    Text(
        text = title,
        modifier = modifier,
        color = Color.White,
        fontSize = 19.sp,
        fontWeight = FontWeight.W600,
        fontFamily = FontFamily.SansSerif,
        textAlign = TextAlign.Center,
        lineHeight = 22.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
private fun Description(
    text: String,
    expanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // When collapsed, the text is cut after five lines with an ellipsis. When expanded,
    // Int.MAX_VALUE removes the cap in practice.
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        textAlign = TextAlign.Center,
        lineHeight = 21.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (expanded) Int.MAX_VALUE else 5,
    )
}

@Composable
private fun PlayerButton(
    @DrawableRes iconRes: Int?,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The style is read again here from the composition local, so the button picks up whatever
    // style the surrounding theme provides.
    val style = LocalHeroEpisodeStyle.current
    // Padding comes after fillMaxWidth, so the button is the parent's width minus 54dp on each
    // side. For example, a 360dp parent gives a 252dp-wide, 48dp-tall button.
    Button(
        onClick = onClick,
        modifier =
            modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 54.dp),
        shape = RoundedCornerShape(4.dp),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = style.playerButtonContainerColor,
                contentColor = style.playerButtonContentColor,
            ),
    ) {
        // The icon is optional, and when present it sits 10dp before the label.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                )
            }
            Text(
                text = text,
                fontSize = 17.sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily.SansSerif,
            )
        }
    }
}

@Composable
private fun BottomInfo(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The footer uses semi-transparent white, set by the colour's ARGB alpha byte, so it reads as
    // secondary to the pure white title and description.
    Text(
        text = text,
        modifier = modifier,
        color = Color(0xB2FFFFFF),
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 21.sp,
    )
}

@Preview
@Composable
private fun PodcastHeroEpisodeComposablePreview() {
    PodcastThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
    }
}
