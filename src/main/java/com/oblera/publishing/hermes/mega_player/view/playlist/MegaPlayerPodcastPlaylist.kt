/*
 * Renders a podcast playlist in the mega player as one scrolling list: a toolbar spacer with an
 * optional ad label, an optional cover image, a sticky title, the published date, one row per
 * chapter and a bottom spacer. How far the cover item has scrolled becomes a content scale from 0
 * upward. That scale fades the date out and stretches the pinned title from its text height toward
 * the toolbar height. Heights of the container, the image, the first chapter and the title are
 * captured through onSizeChanged into state that these calculations read. When the chapter marked
 * as in progress changes, the list animates that chapter to the vertical middle if it is on
 * screen.
 */
package com.oblera.publishing.hermes.mega_player.view.playlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.oblera.publishing.common.fixHttp
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerChapterUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerMediaUi
import com.oblera.publishing.hermes.mega_player.view.determineMegaPlayerBackground

/**
 * Item indexes follow the order below: 0 toolbar spacer, 1 image, 2 sticky title, 3 date, then
 * chapters. isTitleFirstItem and calculateContentScale depend on this order, so adding or removing
 * an item above the chapters shifts their thresholds.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MegaPlayerPodcastPlaylist(
    data: MegaPlayerMediaUi.PodcastPlaylist,
    isAdPlaying: Boolean,
    megaPlayerSizeData: MegaPlayerSizeData,
    onChapterClicked: (MegaPlayerChapterUi) -> Unit,
    onGoToArticleClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val lazyListState = rememberLazyListState()
    // Pixel height of the cover image; it stays 0 until measured and stays 0 when there is no
    // image. It feeds the content scale.
    var imageHeight by remember { mutableIntStateOf(0) }
    // Container and chapter heights keep only their first nonzero measurement and are used only to
    // center the in-progress chapter.
    var containerHeight by remember { mutableIntStateOf(0) }
    var chapterHeight by remember { mutableIntStateOf(0) }

    // derivedStateOf makes readers recompose only when the boolean flips, not on every change of
    // the first visible index.
    val titleIsFirstItem by remember {
        derivedStateOf { isTitleFirstItem(lazyListState.firstVisibleItemIndex) }
    }

    // Keyed on imageHeight so the derived value is rebuilt with the latest image height. Scroll
    // index and offset are read inside, so the value also updates while scrolling.
    val contentScale: Float by remember(imageHeight) {
        derivedStateOf {
            calculateContentScale(
                firstVisibleIndex = lazyListState.firstVisibleItemIndex,
                offsetScrolled = lazyListState.firstVisibleItemScrollOffset,
                imageHeight = imageHeight,
            )
        }
    }

    // The first chapter flagged as in progress, or null when none is; it keys the auto-scroll
    // effect below.
    val progressChapter = data.chapters.firstOrNull { it.isProgressDuringChapter }

    // Reruns whenever the in-progress chapter changes by equality. Only visible items are
    // searched, so a chapter scrolled out of view is not brought back. With null, no key matches
    // because item keys are non-null, and nothing scrolls.
    LaunchedEffect(key1 = progressChapter) {
        val chapterDetected = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.key == progressChapter?.toKey()
        }

        val scrollToChapterIndex = chapterDetected?.index

        // Before both heights are measured the offset is 0, so the chapter is aligned to the top
        // instead of centered.
        val offset = calculateScrollingOffset(containerHeight, chapterHeight)

        scrollToChapterIndex?.let {
            lazyListState.animateScrollToItem(it, scrollOffset = offset)
        }
    }

    // Providing null removes the overscroll effect for this list.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyColumn(
            state = lazyListState,
            modifier = modifier
                .onSizeChanged { size ->
                    if (containerHeight == 0) {
                        // Only the first measured height is kept, so later size changes of the
                        // list do not move the centering target.
                        containerHeight = size.height
                    }
                },
            reverseLayout = false,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Item 0. The spacer keeps content below the toolbar, and the ad label adds height
            // here while an ad plays.
            item {
                Spacer(modifier = Modifier.height(megaPlayerSizeData.toolbarHeight))

                if (isAdPlaying) {
                    Text(
                        text = stringResource(id = R.string.mini_player_ad_label).uppercase(),
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = colorResource(id = R.color.mega_player_title_text_color),
                        fontSize = 12.sp,
                    )
                }
            }

            // Item 1. With no imageUrl the item has no content, imageHeight stays 0 and the
            // content scale stays 0.
            item {
                data.imageUrl?.let { imageUrl ->
                    val imageWidth = with(LocalDensity.current) { 85.dp.toPx() }.toInt()
                    // The request is sized to 85dp converted to pixels for the current density;
                    // for example, 85dp at density 3 gives 255px.
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl.fixHttp())
                        .size(imageWidth)
                        .build()

                    // Every size change of the image updates imageHeight, which rebuilds the
                    // content scale derivation.
                    AsyncImage(
                        model = request,
                        contentDescription = null,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .onSizeChanged { imageSize -> imageHeight = imageSize.height },
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }

            // Item 2, pinned at the top once reached. It receives the scale and pinned flag
            // computed above.
            stickyHeader {
                StickyTitle(
                    data.title,
                    megaPlayerSizeData.toolbarHeight,
                    contentScale,
                    titleIsFirstItem,
                    megaPlayerSizeData,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            // Item 3. Alpha is 1 - contentScale, so the date is fully visible at scale 0 and
            // invisible at scale 1; a scale of 0.25 gives alpha 0.75.
            item {
                data.publishedDate?.let { date ->
                    Text(
                        text = date,
                        modifier = Modifier.alpha(1 - contentScale),
                        color = colorResource(id = R.color.mega_player_published_date_text_color),
                        fontSize = integerResource(id = R.integer.mega_player_published_date_text_size).sp,
                        fontWeight = FontWeight.W500,
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
            }

            // Keys come from toKey and must be unique, since LazyColumn does not accept two items
            // with the same key. The auto-scroll effect relies on these keys to find the
            // in-progress row.
            items(data.chapters.size, key = { data.chapters[it].toKey() }) {
                val chapter = data.chapters[it]
                MegaPlayerPodcastChapter(
                    modifier = Modifier.onSizeChanged { size ->
                        if (chapterHeight == 0) {
                            // Only the first measured chapter height is stored, and it is used as
                            // the height of every chapter when centering.
                            chapterHeight = size.height
                        }
                    },
                    data = chapter,
                    isMediaPlaying = data.isMediaPlaying,
                    onChapterClicked = onChapterClicked,
                    onGoToArticleClicked = onGoToArticleClicked,
                )
            }

            // Last item; its height reserves room for the bottom bar so the final chapter can
            // scroll above it.
            item {
                Box(modifier = Modifier.height(megaPlayerSizeData.bottomBarHeight))
            }
        }
    }
}

/**
 * Negative offset that puts an item's center at the container's center. A 1000px container and a
 * 200px chapter give -(500 - 100) = -400, so the item's top sits 400px below the top and its
 * middle at 500px. Integer division drops odd halves.
 */
private fun calculateScrollingOffset(containerSize: Int, chapterSize: Int) =
    -(containerSize / 2 - chapterSize / 2)

/**
 * Sticky header content. The text height is captured once per title, then the box height is set by
 * determineHeight, and the background is added only while the title is pinned.
 */
@Composable
private fun StickyTitle(
    title: String,
    toolbarHeight: Dp,
    contentScale: Float,
    isTitleFirstItem: Boolean,
    data: MegaPlayerSizeData,
) {
    val density = LocalDensity.current
    // Captured from the first measurement of each title, while the header still sizes to its
    // text. It is the lower bound of the height blend.
    var baseTextHeight: Dp? by remember(title) { mutableStateOf(null) }

    Box(
        modifier = Modifier
            .determineBackgroundColor(isTitleFirstItem, data)
            .determineHeight(isTitleFirstItem, baseTextHeight, toolbarHeight, contentScale)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier
                .onSizeChanged { size ->
                    if (baseTextHeight == null) {
                        // Keeps the first measurement only, taken while the box still uses
                        // intrinsic height (see determineHeight). The stored value therefore does
                        // not follow later height changes of the header.
                        baseTextHeight = with(density) {
                            size.height.toDp()
                        }
                    }
                }
                .padding(horizontal = 64.dp),
            text = title,
            color = colorResource(id = R.color.mega_player_title_text_color),
            fontSize = integerResource(id = R.integer.mega_player_title_text_size).sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * Adds the player background only while the title is pinned. Its center is the middle of data.size
 * and its radius is half of biggerDimension, both taken from the player's overall size rather than
 * the header's own bounds. Otherwise the modifier is returned unchanged.
 */
@Composable
private fun Modifier.determineBackgroundColor(
    isTitleFirstItem: Boolean,
    data: MegaPlayerSizeData,
) = if (isTitleFirstItem) {
    determineMegaPlayerBackground(
        center = Offset(data.size.center.x.toFloat(), data.size.height / 2f),
        radius = data.biggerDimension / 2f,
    )
} else {
    this
}

/**
 * Picks the header height. Unmeasured text gets intrinsic height, a pinned title gets the toolbar
 * height, and otherwise the height is blended by contentScale between the text height and the
 * toolbar height.
 */
@Composable
private fun Modifier.determineHeight(
    isTitleFirstItem: Boolean,
    baseTextHeight: Dp?,
    toolbarHeight: Dp,
    contentScale: Float,
) = when {
    // Before the text is measured, the box wraps its content, so the first measurement gives the
    // text's natural height.
    baseTextHeight == null -> height(IntrinsicSize.Min)
    // Once pinned, the header takes the full toolbar height whatever the scale is.
    isTitleFirstItem -> height(toolbarHeight)
    else -> height(calculateStickyHeaderHeight(baseTextHeight, toolbarHeight, contentScale))
}

/**
 * Key is the chapter position followed by the title; position 120000 and title "Intro" give
 * "120000Intro". Two chapters with the same position and title produce the same key.
 */
private fun MegaPlayerChapterUi.toKey() = "$chapterPosition$title"

/**
 * Preview with a long title, no image and no chapters.
 */
@Preview
@Composable
private fun NoChapters() {
    MegaPlayerPodcastPlaylist(
        data = MegaPlayerMediaUi.PodcastPlaylist(
            duration = 0L,
            contentProviderId = "provider",
            streamUrl = "streamUrl",
            title = "Podcast Title Podcast Title Podcast Title Podcast Title Podcast Title ",
            iconId = "url",
            imageUrl = null,
            publishedDate = "Idag • 08.00",
            isMediaPlaying = false,
            chapters = listOf(),
        ),
        megaPlayerSizeData = MegaPlayerSizeData(
            toolbarHeight = 30.dp,
            bottomBarHeight = 30.dp,
            size = IntSize.Zero,
            biggerDimension = 150,
        ),
        onChapterClicked = {},
        onGoToArticleClicked = {},
        isAdPlaying = false,
    )
}

/**
 * Preview with one chapter, no image and a small toolbar height.
 */
@Preview
@Composable
private fun WithOneChapter() {
    MegaPlayerPodcastPlaylist(
        data = MegaPlayerMediaUi.PodcastPlaylist(
            duration = 0L,
            contentProviderId = "provider",
            streamUrl = "streamUrl",
            title = "Podcast Title",
            iconId = "url",
            imageUrl = null,
            publishedDate = "Idag • 08.00",
            isMediaPlaying = false,
            chapters = listOf(
                MegaPlayerChapterUi(
                    title = "Chapter title 1",
                    chapterPosition = 0L,
                    articleId = null,
                    duration = "4 min",
                    isProgressDuringChapter = false,
                    position = 3,
                ),
            ),
        ),
        megaPlayerSizeData = MegaPlayerSizeData(
            toolbarHeight = 15.dp,
            bottomBarHeight = 0.dp,
            size = IntSize.Zero,
            biggerDimension = 150,
        ),
        onChapterClicked = {},
        onGoToArticleClicked = {},
        isAdPlaying = false,
    )
}

/**
 * Preview with three chapters, the second in progress, with media and an ad playing.
 */
@Preview
@Composable
private fun WithManyChapters() {
    MegaPlayerPodcastPlaylist(
        data = MegaPlayerMediaUi.PodcastPlaylist(
            duration = 0L,
            contentProviderId = "provider",
            streamUrl = "streamUrl",
            title = "Podcast Title",
            iconId = "url",
            imageUrl = null,
            publishedDate = "Idag • 08.00",
            isMediaPlaying = true,
            chapters = listOf(
                MegaPlayerChapterUi(
                    title = "Chapter title 1",
                    chapterPosition = 0L,
                    articleId = "articleId1",
                    duration = "4 min",
                    isProgressDuringChapter = false,
                    position = 0,
                ),
                MegaPlayerChapterUi(
                    title = "Chapter title 2",
                    chapterPosition = 0L,
                    articleId = "articleId2",
                    duration = "204 min",
                    isProgressDuringChapter = true,
                    position = 1,
                ),
                MegaPlayerChapterUi(
                    title = "Chapter with long long long long long a a a a a a long long title",
                    chapterPosition = 0L,
                    articleId = null,
                    duration = "4 min",
                    isProgressDuringChapter = false,
                    position = 2,
                ),
            ),
        ),
        megaPlayerSizeData = MegaPlayerSizeData(
            toolbarHeight = 0.dp,
            bottomBarHeight = 50.dp,
            size = IntSize.Zero,
            biggerDimension = 150,
        ),
        onChapterClicked = {},
        onGoToArticleClicked = {},
        isAdPlaying = true,
    )
}

/**
 * Linear blend from baseTextHeight at scale 0 to toolbarHeight at scale 1. A 40dp base, a 56dp
 * toolbar and scale 0.5 give 40 + 16 × 0.5 = 48dp.
 */
private fun calculateStickyHeaderHeight(
    baseTextHeight: Dp,
    toolbarHeight: Dp,
    scale: Float,
) = baseTextHeight + (toolbarHeight - baseTextHeight) * scale

/**
 * Maps scroll progress through the image item to a scale. It is 0 before that item is scrolled,
 * grows with the offset while the item is first visible, and is 1 once a later item is first. For
 * example, 50px scrolled into a 200px image gives 0.25.
 */
private fun calculateContentScale(
    firstVisibleIndex: Int,
    offsetScrolled: Int,
    imageHeight: Int,
): Float = when {
    // Item 0 is still on top, so nothing has been scrolled past yet.
    firstVisibleIndex < 1 -> 0f

    // The image item has scrolled fully out of view.
    firstVisibleIndex > 1 -> 1f

    offsetScrolled <= 0 -> 0f

    // Avoids dividing by zero when there is no image or it is not yet measured.
    imageHeight == 0 -> 0f

    else -> offsetScrolled.toFloat() / imageHeight
}

/**
 * True once the first visible item is the sticky title at index 2 or any item after it, which is
 * when the title is pinned at the top.
 */
private fun isTitleFirstItem(firstVisibleIndex: Int): Boolean = firstVisibleIndex >= 2
