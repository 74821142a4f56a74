/*
 * Renders one podcast series as a fixed-width card in a carousel, with cover art on the left and
 * the title, publisher and a follow button on the right. When the cover image loads, its dominant
 * colour becomes the card's background, so the white text sits on a tint taken from the artwork.
 * Taps on the card and on the follow button do not act here. Each is turned into a
 * PodcastCommonUiEvent and passed up through the single callback. Two private helpers choose the
 * follow button's icon and label from the series' follow item, and a preview shows an unfollowed
 * series.
 */
package com.oblera.publishing.hermes.podcasts.section.view.carousel.series

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.SubcomposeAsyncImage
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.LocalSeriesFollowButtonStyle
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeComposable
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselSeriesComponentState
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.extensions.getDominantBackgroundColor

/**
 * Stateless apart from the remembered background colour. Everything displayed comes from series,
 * and every user action leaves through onPodcastCommonUiEvent.
 */
@Composable
internal fun PodcastCarouselSeriesComposable(
    series: PodcastSectionCarouselSeriesComponentState,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts black and is replaced only when the image loads and a colour is found. Because it is
    // remembered state, setting it from the image callback recomposes the card with the new
    // background.
    var dominantColor by remember {
        mutableStateOf(Color.Black)
    }
    val density = LocalDensity.current

    // containerSize is in pixels, so the 85% is taken before converting to dp. At density 3, a
    // 1080px window gives 918px, which is 306dp, under the cap. At density 2, a 1440px window
    // gives 1224px, which is 612dp, clamped to 350dp.
    val windowInfo = LocalWindowInfo.current
    // 85% of the window width, capped at 350dp
    val cardWidth: Dp = with(density) { (windowInfo.containerSize.width * 0.85f).toDp() }
        .coerceAtMost(350.dp)

    val cardImageShape = RoundedCornerShape(8.dp)
    val cardShape = RoundedCornerShape(8.dp)
    val cardElevation = CardDefaults.cardElevation(defaultElevation = 4.dp)

    // The whole card is clickable and reports a SeriesClick carrying the raw numeric id, playlist
    // id, provider and title.
    Card(
        modifier =
        modifier
            .padding(horizontal = 8.dp)
            .width(cardWidth)
            .clickable {
                onPodcastCommonUiEvent(
                    PodcastCommonUiEvent.SeriesClick(
                        series.id, series.playlistId, series.provider,
                        series.title
                    )
                )
            },
        shape = cardShape,
        elevation = cardElevation,
    ) {
        // The background is applied inside the card, so the padding area also takes the dominant
        // colour.
        Row(
            modifier = Modifier
                .background(dominantColor)
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            val context = LocalContext.current
            // Shared by the image size and the text column height, so the column's bottom, and
            // with it the follow button, lines up with the bottom of the square cover.
            val height = 132.dp

            // On success, the drawable is rasterised and copied into an immutable ARGB_8888 bitmap
            // before the colour is extracted. If get(context) returns null, the state is left
            // unchanged, so the card keeps black, or whatever colour was set before.
            SubcomposeAsyncImage(
                model = series.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(height)
                    .clip(cardImageShape),
                onSuccess = {
                    // Use the image's dominant color as the card background
                    val bitmap = (it.result.drawable.toBitmap().copy(Bitmap.Config.ARGB_8888, false))
                    bitmap.getDominantBackgroundColor()
                        .get(context)?.let { colorInt ->
                            dominantColor = Color(colorInt)
                        }
                }
            )

            // The fixed height, together with the weighted Spacer below, pins the follow button to
            // the bottom edge whatever the length of the title.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .height(height)
            ) {
                // No maxLines is set, so a long title wraps and takes space from the Spacer rather
                // than being cut off.
                Text(
                    text = series.title,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily.SansSerif,
                    lineHeight = 21.sp,
                )

                Text(
                    text = series.publisherName,
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily.SansSerif,
                    lineHeight = 18.sp
                )

                // Takes all vertical space the two texts leave in the 132dp column.
                Spacer(modifier = Modifier.weight(1f))

                // The button's container, content and border colours come from a composition
                // local, so the surrounding theme decides them rather than this card.
                val followButtonStyle = LocalSeriesFollowButtonStyle.current

                // Unlike SeriesClick, this event sends the id as a String, and also passes the
                // current follow item and the user's auth status.
                OutlinedButton(
                    onClick = {
                        onPodcastCommonUiEvent(
                            PodcastCommonUiEvent.FollowPodcast(
                                series.uiFollowItem,
                                series.userAuthStatus,
                                series.id.toString(),
                                series.provider,
                                series.title
                            )
                        )
                    },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = followButtonStyle.containerColor,
                        contentColor = followButtonStyle.contentColor
                    ),
                    border = BorderStroke(1.dp, followButtonStyle.borderColor),

                    ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = provideFollowButtonIcon(series.uiFollowItem)),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )

                        Text(
                            text = provideFollowButtonText(series.uiFollowItem),
                            fontSize = 13.sp,
                            fontFamily = FontFamily.SansSerif,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Three cases. With no follow item, the icon is an add icon. With a follow item whose importance
 * level is 0, it is notifications-off. Any other level, such as 3, gives the notifications icon.
 */
@Composable
private fun provideFollowButtonIcon(uiFollowItem: UiFollowItem?): Int {
    return if (uiFollowItem != null && uiFollowItem.notificationImportanceLevel != 0) {
        R.drawable.ic_notifications
    } else if ((uiFollowItem != null && uiFollowItem.notificationImportanceLevel == 0)) {
        R.drawable.ic_notifications_off
    } else {
        R.drawable.ic_add
    }
}

/**
 * Any non-null follow item counts as following, whatever its notification level. The label is
 * uppercased with Kotlin's locale-invariant uppercase().
 */
@Composable
private fun provideFollowButtonText(uiFollowItem: UiFollowItem?): String {
    val title = if(uiFollowItem != null) {
        stringResource(R.string.following_podcast)
    } else {
        stringResource(R.string.follow_podcast)
    }
    return title.uppercase()
}

/**
 * With uiFollowItem null, the preview shows the add icon and the follow label. It is wrapped in
 * the podcast theme so that LocalSeriesFollowButtonStyle has a value.
 */
@Composable
@Preview
private fun PodcastCarouselSeriesComposablePreview(
) {
    PodcastThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
        PodcastCarouselSeriesComposable(
            series = PodcastSectionCarouselSeriesComponentState(
                id = 1L,
                playlistId = "playlist",
                provider = "provider",
                title = "Podcast title",
                publisherName = "Publisher",
                imageUrl = "",
                uiFollowItem = null
            ),
            onPodcastCommonUiEvent = {}
        )
    }
}
