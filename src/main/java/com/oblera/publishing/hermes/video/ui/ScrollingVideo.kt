/*
 * Lays out a video screen where a native video view sits over a vertically scrolling column
 * holding an optional companion ad, the video info and related videos, and shrinks the video as
 * the user scrolls. calculateHeights supplies the collapsed and expanded video heights. A nested
 * scroll connection adds each scroll delta to a shared pixel offset before the scroll container
 * consumes it, and that offset drives both the video's height and a shift that keeps it pinned to
 * the top. An effect resets height, scroll position and offset whenever the expanded height
 * changes.
 */
package com.oblera.publishing.hermes.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.compose.ui.viewinterop.AndroidView
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.video.R
import com.oblera.publishing.hermes.video.databinding.LayoutCompanionAdBinding
import com.oblera.publishing.hermes.video.databinding.LayoutVideoBinding
import com.oblera.publishing.hermes.video.model.CompanionAdUiState
import com.oblera.publishing.hermes.video.model.RelatedVideo
import com.oblera.publishing.hermes.video.model.VideoDetailsUiState
import com.oblera.publishing.hermes.video.model.VideoInfoAuthorUi
import com.oblera.publishing.hermes.video.model.VideoInfoUi
import kotlin.math.abs

/**
 * Landscape ratio used for the collapsed height, so that height never depends on the video's own
 * ratio.
 */
const val DEFAULT_ASPECT_RATIO = 16f / 9f
/**
 * Ratios above this take the landscape path in calculateHeights; at or below it the video is
 * treated as vertical and may grow taller than the collapsed height.
 */
const val VERTICAL_RATIO_THRESHOLD = 0.8f
/**
 * Fraction of the screen height that neither height may exceed.
 */
const val MAX_SCREEN_HEIGHT = 0.8f

@Suppress("LongParameterList")
@Composable
internal fun ScrollingVideo(
    aspectRatio: Float,
    videoDataState: VideoDetailsUiState,
    companionAdUiState: CompanionAdUiState,
    imageLoader: ImageLoader,
    streamConfig: StreamConfig,
    videoBinding: LayoutVideoBinding,
    companionAdBinding: LayoutCompanionAdBinding,
    share: () -> Unit,
    onRelatedVideoClick: (video: RelatedVideo) -> Unit,
    screenWidth: Dp,
    screenHeight: Dp,
) {
    // Rebuilt on every recomposition from the current state, with authors reduced to title and
    // email.
    val videoInfoUi = VideoInfoUi(
        title = videoDataState.title,
        date = videoDataState.date,
        description = videoDataState.description,
        authors = videoDataState.authors.map { VideoInfoAuthorUi(it.title, it.email) },
    )

    val (minHeight, maxHeight) = calculateHeights(screenWidth, screenHeight, aspectRatio)
    // Running scroll offset in pixels, kept between -scrollState.maxValue and 0; it turns negative
    // as the content scrolls up.
    val totalOffsetPx = remember { mutableFloatStateOf(0f) }
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // The initial value is read only on first composition, so later changes to maxHeight reach it
    // through the LaunchedEffect below.
    val height = remember { mutableStateOf(maxHeight) }
    val blockingViewHeight = remember { mutableStateOf(0.dp) }

    // Keyed on maxHeight, so a new screen size or aspect ratio re-expands the video and scrolls
    // back to the top, keeping offset and scroll position in step.
    LaunchedEffect(maxHeight) {
        height.value = maxHeight
        scrollState.scrollTo(0)
        totalOffsetPx.floatValue = 0f
    }

    // Collapsible range in pixels; once the offset passes it, the video is at one of its two
    // limits.
    val diff = with(density) { (maxHeight - minHeight).toPx() }
    val nestedScrollConnection: NestedScrollConnection = remember(minHeight, maxHeight, diff) {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // Runs before verticalScroll consumes the delta, so the offset follows the real
                // scroll position.
                totalOffsetPx.floatValue += available.y

                if (totalOffsetPx.floatValue > 0) {
                    totalOffsetPx.floatValue = 0f
                }

                if (totalOffsetPx.floatValue < -scrollState.maxValue) {
                    totalOffsetPx.floatValue = -scrollState.maxValue.toFloat()
                }

                // Inside the range the height tracks the offset, e.g. maxHeight 640dp with an
                // offset of -100dp gives 540dp. Past it the height snaps to maxHeight if adding
                // this delta would exceed maxHeight, otherwise to minHeight.
                if (height.value >= minHeight && abs(totalOffsetPx.floatValue) <= diff) {
                    height.value = maxHeight + with(density) { totalOffsetPx.floatValue.toDp() }
                } else if (abs(totalOffsetPx.floatValue) > diff) {
                    val yOffsetDp = with(density) { available.y.toDp() }
                    height.value = if (height.value + yOffsetDp > maxHeight) {
                        maxHeight
                    } else {
                        minHeight
                    }
                }
                // Consumes nothing, so the scroll container still receives the whole delta.
                return Offset.Zero
            }
        }
    }
    // nestedScroll comes before verticalScroll so the connection acts as the scroll's parent and
    // sees every delta first.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .verticalScroll(scrollState),
    ) {
        // Reserves space under the overlaid video. It uses maxHeight rather than the current
        // height so the list does not shift as the video shrinks. For upcoming videos it uses the
        // measured height of the video box instead.
        val scrollingContainerModifier = if (videoDataState.upcomingVideoUiState == null) {
            Modifier.padding(top = maxHeight)
        } else {
            Modifier.padding(top = blockingViewHeight.value)
        }

        Column(modifier = scrollingContainerModifier) {
            // The ad view is only attached when the ad state is Loaded.
            if (companionAdUiState is CompanionAdUiState.Loaded) {
                AndroidView(
                    { companionAdBinding.root },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                VideoInfoComposable(videoInfoUi, share)
                RelatedVideosHeaderComposable()

                RelatedVideos(
                    imageLoader = imageLoader,
                    streamConfig = streamConfig,
                    relatedVideos = videoDataState.relatedVideos,
                    onRelatedVideoClick = onRelatedVideoClick,
                )
            }
        }

        // Upcoming videos are not resized by scrolling; the box wraps its content, and that
        // measured size feeds blockingViewHeight.
        val videoModifier = if (videoDataState.upcomingVideoUiState == null) {
            Modifier.height(height.value)
        } else {
            Modifier
        }
        // Declared after the column so it draws on top. Because it lives inside the scrolled
        // content, the offset cancels the scroll.
        Box(
            modifier = videoModifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    blockingViewHeight.value = with(density) { coordinates.size.height.toDp() }
                }
                .offset {
                    // Shift down by the tracked scroll offset so the video stays at the top
                    IntOffset(0, -totalOffsetPx.floatValue.toInt())
                },
        ) {
            AndroidView(
                { videoBinding.root },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.video_fragment_background)),
            )
        }
    }
}

/**
 * Example with a 400x800dp screen. The height cap is 640dp and the collapsed height is
 * 400/(16/9)=225dp. A 16:9 video gives a maxHeight of 225dp, so it does not collapse. A 9:16 video
 * gives 711dp, which is capped at 640dp.
 */
fun calculateHeights(screenWidth: Dp, screenHeight: Dp, aspectRatio: Float): Heights {
    val constrainedHeight = screenHeight * MAX_SCREEN_HEIGHT
    val minHeight = min(screenWidth / DEFAULT_ASPECT_RATIO, constrainedHeight)
    val maxHeight = if (aspectRatio > VERTICAL_RATIO_THRESHOLD) {
        min(constrainedHeight, screenWidth / aspectRatio)
    } else {
        max(minHeight, screenWidth / aspectRatio)
    }.coerceIn(minHeight, constrainedHeight)
    return Heights(minHeight, maxHeight)
}
