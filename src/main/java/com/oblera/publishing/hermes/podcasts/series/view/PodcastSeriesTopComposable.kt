/*
 * Renders the header of a podcast series screen: artwork, title, publisher, an optional episode
 * count, a follow button and an optional description. When the artwork loads, its dominant color
 * is extracted and becomes the background of the header block, which starts out black. The follow
 * button changes nothing locally. It sends a FollowPodcast event through the caller's callback,
 * and two private helpers pick its icon and label from the follow item. Text and button colors
 * come from the LocalSeriesTopStyle and LocalSeriesFollowButtonStyle composition locals.
 */
package com.oblera.publishing.hermes.podcasts.series.view

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.SubcomposeAsyncImage
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.LocalSeriesFollowButtonStyle
import com.oblera.publishing.hermes.podcasts.common.LocalSeriesTopStyle
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeComposable
import com.oblera.publishing.hermes.podcasts.series.model.PodcastSeriesTopComponentState
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.extensions.getDominantBackgroundColor
import java.util.Locale

/**
 * All displayed data comes from state. The only local state is the background color, and user
 * actions leave only through onPodcastCommonUiEvent.
 */
@Composable
fun PodcastSeriesTopComposable(
    state: PodcastSeriesTopComponentState,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The color is kept across recompositions but restarts at black if the composable leaves and
    // re-enters composition. Because remember has no key, a new image keeps the previous image's
    // color until its own load succeeds.
    var backgroundColor by remember { mutableStateOf(Color.Black) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only this inner column is tinted. The caller's modifier is applied to the outer column,
        // so padding passed in by the caller stays outside the colored area.
        Column(
            modifier = Modifier.fillMaxWidth().background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val context = LocalContext.current
            // The callback runs only on a successful load. A failed or pending load leaves the
            // background unchanged. The drawable is turned into a bitmap and copied as a
            // non-mutable ARGB_8888 bitmap so its pixels can be read for color extraction. If the
            // extraction yields null for this context, the current color is kept instead.
            SubcomposeAsyncImage(
                model = state.podcastSeries.image,
                contentDescription = null, // Content description is there to support screen readers, but here image is decorative
                modifier = Modifier
                    .size(148.dp)
                    .padding(top = 16.dp),
                onSuccess = { success ->
                    backgroundColor = success.result.drawable
                        .toBitmap()
                        .copy(Bitmap.Config.ARGB_8888, false)
                        .getDominantBackgroundColor()
                        .get(context)
                        ?.let { Color(it) } ?: backgroundColor
                },
            )
            // The title uses the style's text color at 28sp and weight 600, padded 16dp on every
            // side.
            Text(
                modifier = Modifier.padding(16.dp),
                text = state.podcastSeries.title,
                fontFamily = FontFamily.SansSerif,
                color = LocalSeriesTopStyle.current.textColor,
                fontWeight = FontWeight.W600,
                fontSize = 28.sp,
            )

            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = state.podcastSeries.publisherName,
                        fontFamily = FontFamily.SansSerif,
                        color = LocalSeriesTopStyle.current.textColor,
                        fontSize = 14.sp,
                    )
                    // When episodeCount is null, the line is left out entirely. Otherwise the
                    // count is passed as the format argument of the episode_count string.
                    state.episodeCount?.run {
                        Text(
                            text = stringResource(R.string.episode_count, this),
                            fontFamily = FontFamily.SansSerif,
                            color = LocalSeriesTopStyle.current.textColor,
                            fontSize = 14.sp,
                        )
                    }
                }

                // The weighted spacer takes all leftover width in the row, which pushes the follow
                // button to the end edge.
                Spacer(modifier = Modifier.weight(1f))

                // The event is built from the state captured at this composition. categoryId is
                // sent as a string, and the title is passed along with the follow item and the
                // auth status.
                OutlinedButton(
                    onClick = {
                        onPodcastCommonUiEvent(
                            PodcastCommonUiEvent.FollowPodcast(
                                uiFollowItem = state.uiFollowItem,
                                userAuthStatus = state.userAuthStatus,
                                categoryId = state.podcastSeries.categoryId.toString(),
                                provider = state.podcastSeries.provider,
                                podcastTitle = state.podcastSeries.title,
                            )
                        )
                    },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = LocalSeriesFollowButtonStyle.current.containerColor,
                        contentColor = LocalSeriesFollowButtonStyle.current.contentColor
                    ),
                    border = BorderStroke(1.dp, LocalSeriesFollowButtonStyle.current.borderColor),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon has no content description because the label text next to it
                        // already names the action.
                        Icon(
                            painter = painterResource(provideFollowButtonIcon(state.uiFollowItem)),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                        Text(
                            text = provideFollowButtonText(state.uiFollowItem),
                            fontFamily = FontFamily.SansSerif
                        )
                    }
                }
            }

            // The description appears only when it is non-null and not blank, so an empty or
            // whitespace-only string adds no padded gap. Unlike the other texts, it takes no color
            // from LocalSeriesTopStyle.
            state.podcastSeries.description?.run {
                if (isNotBlank()) {
                    Text(
                        modifier = Modifier.padding(16.dp),
                        text = this,
                        fontFamily = FontFamily.SansSerif,
                        fontSize = 14.sp,
                        lineHeight = 19.sp,
                    )
                }
            }
        }
    }
}

/**
 * The icon is chosen by whether the follow item exists and its notification importance level. A
 * null item gives ic_add. An item with level 0 gives ic_notifications_off, and an item with any
 * other level, such as 3, gives ic_notifications.
 */
@Composable
private fun provideFollowButtonIcon(item: UiFollowItem?): Int =
    when {
        item != null && item.notificationImportanceLevel != 0 -> R.drawable.ic_notifications
        item != null && item.notificationImportanceLevel == 0 -> R.drawable.ic_notifications_off
        else -> R.drawable.ic_add
    }


/**
 * The label is following_podcast when a follow item exists and follow_podcast when it is null.
 * Uppercasing with Locale.ROOT keeps the casing the same whatever the device language, for example
 * avoiding the Turkish dotted capital I.
 */
@Composable
private fun provideFollowButtonText(item: UiFollowItem?): String =
        (if (item != null)
            stringResource(R.string.following_podcast)
        else
            stringResource(R.string.follow_podcast))
                .uppercase(Locale.ROOT)

/**
 * The preview wraps the podcast theme using the preview default Material 3 colors.
 */
@Preview
@Composable
private fun PodcastSeriesTopComposablePreview() {
    PodcastThemeComposable(baseMaterial3ThemeColors = BaseMaterial3ThemeColors.previewDefault()) {
    }
}
