/*
 * Composable screen for a full-screen podcast player that stacks a toolbar, a media area chosen by
 * the media type in the UI state, and a bottom bar holding the optional video surface and playback
 * controls. The outer box stores its measured size, which sets the centre and radius of the
 * painted backgrounds and feeds the playlist's size data. The toolbar and bottom bar report their
 * measured heights into local state, and the bottom bar's height sets both the space reserved
 * under a single podcast and the bar's own Y offset. On the first pass all sizes are zero; they
 * fill in after layout and trigger recomposition. Tapping the speed control opens a sheet, and
 * choosing a speed forwards it to the caller and closes the sheet.
 */
package com.oblera.publishing.hermes.mega_player.view

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import com.oblera.publishing.hermes.core.media.model.PodcastSpeed
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerChapterUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerMediaUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerUiState
import com.oblera.publishing.hermes.mega_player.view.playlist.MegaPlayerPodcastPlaylist
import com.oblera.publishing.hermes.mega_player.view.playlist.MegaPlayerSizeData
import com.oblera.publishing.hermes.mega_player.view.podcast.MegaPlayerPodcast
import com.oblera.publishing.hermes.mega_player.view.root.MegaPlayerBottomBar
import com.oblera.publishing.hermes.mega_player.view.root.MegaPlayerToolbar
import com.oblera.publishing.hermes.mega_player.view.speed.PodcastSpeedOptions
import com.oblera.publishing.hermes.ui.common.extensions.dpToPx

@Composable
internal fun MegaPlayer(
    uiState: MegaPlayerUiState,
    view: PlayerView?,
    onSwipeDownArrowClicked: () -> Unit,
    onChapterClicked: (MegaPlayerChapterUi) -> Unit,
    onGoToArticleClicked: (String) -> Unit,
    onPodcastSpeedOptionClicked: (Float) -> Unit,
    onOptionsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds IntSize.Zero until the first onSizeChanged callback, so the first frame paints both
    // backgrounds with centre (0,0) and radius 0.
    var megaPlayerSize by remember { mutableStateOf(IntSize.Zero) }
    // Sheet visibility is held only in remember, not in uiState, so it starts false again whenever
    // this composable re-enters composition.
    var showPodcastSpeedOptionsSheet by remember { mutableStateOf(false) }

    Box(
        modifier =
            modifier
                .background(color = colorResource(id = R.color.mega_player_background_color))
                .fillMaxSize()
                .onSizeChanged { megaPlayerSize = it }
    ) {
        // The background centre and radius come from the outer size: for 1080x2400 px the centre
        // is (540,1200) and the radius is 2400/2 = 1200.
        Box(
            modifier =
                modifier
                    .determineMegaPlayerBackground(
                        megaPlayerSize.center.toOffset(),
                        Math.max(megaPlayerSize.height, megaPlayerSize.width).div(2f)
                    )
                    .fillMaxSize()
        ) {
            val density = LocalDensity.current
            val configuration = LocalConfiguration.current
            val screenHeightDpPx = dpToPx(configuration.screenHeightDp)
            // Toolbar height is kept in dp, while bottomBarHeight below is kept in raw pixels and
            // converted with density wherever a Dp is needed.
            var toolbarHeight by remember { mutableStateOf(0.dp) }
            var bottomBarHeight by remember { mutableIntStateOf(0) }

            // Calculate offset dynamically based on current screen height
            val offsetForBottomBar by remember(screenHeightDpPx, bottomBarHeight) {
                // Recomputed only when the screen height or the bar height changes, for example
                // 2400 px and 300 px give 2106.
                derivedStateOf {
                    calculateOffsetForBottomBar(screenHeightDpPx, bottomBarHeight)
                }
            }

            // The sheet stays composed only while the flag is true, and both choosing a speed and
            // dismissing reset it.
            if (showPodcastSpeedOptionsSheet) {
                PodcastSpeedOptions(
                    availableSpeeds = uiState.availableSpeeds,
                    onSpeedClicked = { newSelectedSpeed ->
                        onPodcastSpeedOptionClicked(newSelectedSpeed)
                        showPodcastSpeedOptionsSheet = false
                    },
                    onDismiss = { showPodcastSpeedOptionsSheet = false }
                )
            }

            // Each layout pass writes the toolbar's pixel height back as dp, and zIndex 1 draws it
            // above the media column.
            MegaPlayerToolbar(
                onSwipeDownArrowClicked = onSwipeDownArrowClicked,
                modifier =
                    Modifier
                        .onGloballyPositioned { layoutCoordinates ->
                            toolbarHeight = with(density) { layoutCoordinates.size.height.toDp() }
                        }.zIndex(1f)
            )

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only PodcastPlaylist and Podcast have content; any other media value leaves an
                // empty weighted spacer.
                when (val media = uiState.media) {
                    is MegaPlayerMediaUi.PodcastPlaylist -> {
                        // Bundles the toolbar height (dp), the bottom bar height converted to dp,
                        // the full player size and its larger side, so the playlist can lay itself
                        // out around the bars.
                        val sizeData =
                            MegaPlayerSizeData(
                                toolbarHeight,
                                with(density) { bottomBarHeight.toDp() },
                                megaPlayerSize,
                                Math.max(megaPlayerSize.height, megaPlayerSize.width)
                            )
                        MegaPlayerPodcastPlaylist(
                            podcastPlaylistMedia = media,
                            isAdPlaying = uiState.isAdPlaying,
                            onChapterClicked = onChapterClicked,
                            onGoToArticleClicked = onGoToArticleClicked,
                            megaPlayerSizeData = sizeData
                        )
                    }

                    is MegaPlayerMediaUi.Podcast -> {
                        // weight(1f) lets the podcast take the column height left after the
                        // fixed-height box below it.
                        MegaPlayerPodcast(
                            podcastMedia = media,
                            isAdPlaying = uiState.isAdPlaying,
                            modifier = Modifier.weight(1f)
                        )
                        // Reserves space equal to the bottom bar's height, because the bar is
                        // drawn on top through an offset and would otherwise cover the end of the
                        // podcast content.
                        Box(modifier = Modifier.height(with(density) { bottomBarHeight.toDp() }))
                    }

                    else -> {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }

            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .onSizeChanged { size ->
                            bottomBarHeight = size.height
                        }
                        .offset {
                            // The offset is read inside the placement lambda, so a change in
                            // offsetForBottomBar moves the bar without recomposing this column.
                            IntOffset(x = 0, y = offsetForBottomBar)
                        }
                        .zIndex(1f)
                        //The height is negative because the positionY is the top of the component
                        .determineMegaPlayerBackground(
                            center = megaPlayerSize.center.toOffset().copy(
                                y = -((megaPlayerSize.height / 2f) - bottomBarHeight)
                            ),
                            radius = Math.max(megaPlayerSize.height, megaPlayerSize.width).div(2f)
                        )
                        .pointerInput(Unit) {
                            // A tap detector with no callbacks, so taps on the bar start no action
                            // here.
                            detectTapGestures()
                        },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no PlayerView only the bottom bar controls are shown.
                if (view != null) {
                    // The factory runs once when the view node is created and returns the given
                    // instance. A different PlayerView passed on a later recomposition is not
                    // swapped in, because there is no update block.
                    AndroidView(
                        factory = { view },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // Shows the text of the first speed marked selected, or the 1.0x speed text when
                // none is marked.
                MegaPlayerBottomBar(
                    uiState.isAdPlaying,
                    uiState.availableSpeeds.find { it.isSelected }?.podcastSpeedText ?: PodcastSpeed.X1_0.text,
                    uiState.optionsAvailable,
                    onPodcastSpeedClicked = {
                        showPodcastSpeedOptionsSheet = true
                    },
                    onOptionsClicked = onOptionsClicked,
                )
            }
        }
    }
}

/**
 * Calculates the Y-offset of the bottom bar from the screen height, using 98% of the bottom bar height.
 *
 * @param screenHeightPx The screen height in pixels
 * @param bottomBarHeight The height of the bottom bar in pixels
 * @return The Y-offset in pixels to position the bottom bar
 */
private fun calculateOffsetForBottomBar(
    screenHeightPx: Int,
    bottomBarHeight: Int
): Int {
    // Truncates toward zero after the double subtraction, for example 2400 - 299 × 0.98 = 2106.98,
    // which becomes 2106.
    return (screenHeightPx - ( bottomBarHeight * 0.98)).toInt()
}
