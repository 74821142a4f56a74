/*
 * Renders a video teaser card as stacked layers: a cropped image fills a box whose height comes
 * from the data's aspect ratio, then a darkening gradient with a centered play button and text on
 * top, and a live badge in the top-start corner when the data is live. VideoTeaserComposable
 * builds the stack. ButtonAndDescription measures its own height to position the gradient and
 * splits the space around the play button. Description and LiveBadge are internal, so other files
 * in the module can use them. The preview functions render sample content inside the playback
 * theme.
 */
package com.oblera.publishing.hermes.playback.view.components.videoteaser

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.oblera.publishing.hermes.playback.R
import com.oblera.publishing.hermes.playback.view.theme.PlaybackTheme
import com.oblera.publishing.hermes.playback.view.theme.PlaybackThemeComposable
import com.oblera.publishing.hermes.ui.common.utils.debugPlaceholder

@Composable
fun VideoTeaserComposable(
    videoTeaserData: VideoTeaserData,
    onPLayPauseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box children draw in order, so the image sits at the bottom, the overlay over it, and the
    // badge on top. With fillMaxWidth, aspectRatio sets height to width divided by the ratio, so
    // 1.7 on a 340 px wide slot gives 200 px. The ratio must be positive.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .aspectRatio(videoTeaserData.aspectRatio)
                .background(color = PlaybackTheme.colors.backgroundColor),
    ) {
        // Crop scales the image to cover the whole box and cuts off whatever overflows. The null
        // description marks the image as decorative for accessibility services.
        AsyncImage(
            model = videoTeaserData.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = debugPlaceholder(R.drawable.cast_album_art_placeholder),
            contentScale = ContentScale.Crop,
        )
        ButtonAndDescription(
            headline = videoTeaserData.headline,
            category = videoTeaserData.category,
            published = videoTeaserData.published,
            duration = videoTeaserData.duration,
            onPlayPauseClick = onPLayPauseClick,
        )
        // The Box's default TopStart alignment places the badge in the top-left corner, inset 8 dp
        // by the padding.
        if (videoTeaserData.isLive) {
            LiveBadge(Modifier.padding(8.dp))
        }
    }
}

@Composable
private fun ButtonAndDescription(
    headline: String,
    category: String,
    published: String,
    duration: String,
    onPlayPauseClick: () -> Unit,
) {
    // Holds the last measured height in pixels. On the first frame it is 0, so the gradient starts
    // and ends at y 0 until onSizeChanged stores the real height and the background is redrawn. At
    // a height of 1000 px, the gradient runs from semi-transparent black at y 1000 (the bottom) to
    // transparent at y 270, which darkens the lower 73 percent behind the text.
    val height = remember { mutableIntStateOf(0) }
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .onSizeChanged { height.intValue = it.height }
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color(0x7F000000), Color.Transparent),
                        startY = height.intValue.toFloat(),
                        endY = (height.intValue * 0.27).toFloat(),
                    ),
                ),
    ) {
        // The Spacer and Description both have weight 1f, so the height left after the fixed play
        // button is split evenly between them. This keeps the button vertically centered.
        Spacer(modifier = Modifier.weight(1f).fillMaxWidth())
        PlayBox(color = MaterialTheme.colorScheme.primary, size = 48.dp, onClick = onPlayPauseClick)
        Description(
            headline = headline,
            category = category,
            published = published,
            duration = duration,
            modifier = Modifier.weight(1f).padding(top = 8.dp, bottom = 16.dp),
        )
    }
}

@ThemePreviews
@Composable
private fun VideoTeaserPreview() {
    val data =
        VideoTeaserData(
            headline = "Jonas Gahr Støre vil be Elon Musk vippse han penger",
            category = "Nyheter",
            published = "3 timer siden",
            duration = "13min",
            imageUrl = "",
            aspectRatio = 1.7f,
            isLive = true,
        )
    PlaybackThemeComposable {
        VideoTeaserComposable(
            videoTeaserData = data,
            onPLayPauseClick = {},
        )
    }
}

@ThemePreviews
@Composable
private fun PlayBoxPreview() {
    PlayBox(color = Color.Blue, size = 48.dp, onClick = {})
}

@Composable
private fun PlayBox(
    color: Color,
    size: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The full-width outer Box centers the circle horizontally. The semantics modifier hides the
    // button and its icon from accessibility services.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .semantics { hideFromAccessibility() },
        contentAlignment = Alignment.Center,
    ) {
        // Clipping comes before background and clickable, so both the fill and the touch ripple
        // follow the circle. A corner radius of half the size makes it round: 48 dp gives 24 dp
        // corners. The 0.6 alpha lets the image show through.
        Box(
            modifier =
                Modifier
                    .size(size)
                    .clip(RoundedCornerShape(size / 2))
                    .background(color = color.copy(alpha = 0.6f))
                    .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.play_arrow),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
            )
        }
    }
}

/**
 * A null headline is skipped entirely, which leaves the subtitle row at the top of the column.
 * Otherwise the headline Box takes all the spare height and aligns its text bottom-start, so the
 * headline sits just above the row.
 */
@Composable
internal fun Description(
    headline: String?,
    category: String?,
    published: String?,
    duration: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
    ) {
        headline?.let {
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.BottomStart) {
                Headline(it)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // The weighted Spacer pushes Duration to the end edge of the row.
            Subtitle(category = category, published = published)
            Spacer(modifier = Modifier.weight(1f))
            Duration(duration = duration)
        }
    }
}

@Composable
private fun Headline(headline: String) {
    // The font size range runs from 12 sp up to the theme headline style's size. Text beyond two
    // lines ends in an ellipsis.
    AutoSizeTextComposable(
        text = headline,
        fontSizeRange =
            FontSizeRange(
                min = 12.sp,
                max = PlaybackTheme.typography.teaserHeadlineStyle.fontSize,
            ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = PlaybackTheme.typography.teaserHeadlineStyle,
    )
}

@Composable
private fun Subtitle(
    category: String?,
    published: String?,
) {
    // "Nyheter" and "3 timer siden" give "Nyheter • 3 timer siden". A null category gives only the
    // published text. A null published gives "Nyheter • " with the separator still attached. Both
    // null give an empty string.
    Text(
        text =
            (if (category != null) "$category • " else "") +
                (published ?: ""),
        style = PlaybackTheme.typography.subtitleStyle,
    )
}

@Composable
private fun Duration(duration: String) {
    Text(
        text = duration,
        style = PlaybackTheme.typography.subtitleStyle,
    )
}

@ThemePreviews
@Composable
private fun DescriptionPreview() {
    PlaybackThemeComposable {
        Description(
            headline = "Jonas Gahr Støre vil be Elon Musk vippse han penger",
            category = "Nyheter",
            published = "3 timer siden",
            duration = "13min",
        )
    }
}

@ThemePreviews
@Composable
private fun LiveBadgePreview() {
    PlaybackThemeComposable {
        LiveBadge()
    }
}

@Composable
internal fun LiveBadge(modifier: Modifier = Modifier) {
    // The outer clip rounds the badge with 2 dp corners. The Row's start padding and the text's
    // horizontal padding give 4 dp on the left, between the dot and the label, and on the right.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(2.dp))
                .background(color = PlaybackTheme.colors.liveBadgeBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.padding(start = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An 8 dp box clipped with 4 dp corners renders as a white circle, used as the live
            // dot.
            Box(
                modifier =
                    Modifier
                        .size(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.White),
            )
            Text(
                text = stringResource(R.string.live_video),
                modifier = Modifier.padding(horizontal = 4.dp),
                style = PlaybackTheme.typography.liveBadgeStyle,
            )
        }
    }
}
