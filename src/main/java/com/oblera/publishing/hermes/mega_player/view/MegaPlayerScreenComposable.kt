/*
 * Renders the full-screen mega player. A measured outer box holds the optional speed and
 * sleep-timer option lists. An inner box stacks a toolbar, media content chosen by the type of
 * uiState.media, and a bottom bar with the player view and playback controls. Sizes measured
 * during layout (outer box size, inner box height, toolbar height and bottom bar height) are kept
 * in remembered state and fed back into later compositions to place the bottom bar and to size the
 * content. The bottom bar's buttons set the two option-list flags; other user actions go to the
 * caller's callbacks.
 */
package com.oblera.publishing.hermes.mega_player.view

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.media3.ui.PlayerView
import com.oblera.publishing.hermes.core.media.model.PodcastSpeed
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerEpisodeOptionsUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerListEpisodeUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerListUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerMediaUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerUiState
import com.oblera.publishing.hermes.mega_player.model.sleep.SleepTimerOptionUi
import com.oblera.publishing.hermes.mega_player.view.playlist.MegaPlayerPodcastPlaylistComposable
import com.oblera.publishing.hermes.mega_player.view.playlist.MegaPlayerSizeData
import com.oblera.publishing.hermes.mega_player.view.podcast.MegaPlayerPodcastComposable
import com.oblera.publishing.hermes.mega_player.view.root.MegaPlayerBottomBarComposable
import com.oblera.publishing.hermes.mega_player.view.root.MegaPlayerToolbarComposable
import com.oblera.publishing.hermes.mega_player.view.sleep.SleepTimerOptionsComposable
import com.oblera.publishing.hermes.mega_player.view.speed.PodcastSpeedOptionsComposable
import kotlin.math.max

@Composable
fun MegaPlayerScreenComposable(
    uiState: MegaPlayerUiState,
    view: PlayerView?,
    onSwipeDownArrowClicked: () -> Unit,
    onEpisodeClicked: (MegaPlayerListEpisodeUi) -> Unit,
    onEpisodeOptionClicked: (MegaPlayerEpisodeOptionsUi) -> Unit,
    onPodcastSpeedOptionClicked: (Float) -> Unit,
    onOptionsClicked: () -> Unit,
    onSleepTimerOptionClicked: (SleepTimerOptionUi) -> Unit,
    modifier: Modifier = Modifier
) {
    // Size of the outer box as reported by onSizeChanged. It starts at zero, so screenSize and
    // backgroundInitialOffset are zero until the first layout pass reports a size.
    var boxSize by remember { mutableStateOf(IntSize.Zero) }

    // These flags use plain remember, so they survive recomposition but not a configuration
    // change, which closes any open list.
    var podcastSpeedOptionsVisible by remember { mutableStateOf(false) }
    var sleepTimerOptionsVisible by remember { mutableStateOf(false) }

    // Larger of width and height: a 1080x2340 box gives 2340. It is halved below as the background
    // half-size and passed to the playlist as maxSize.
    val screenSize = max(boxSize.width, (boxSize.height))
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.mega_player_background_color))
            .onSizeChanged { size ->
                boxSize = size
            },
        contentAlignment = Alignment.TopStart,
    )
    {

        if (podcastSpeedOptionsVisible) {
            PodcastSpeedOptionsComposable(
                uiState.availableSpeeds,
                {
                    // The chosen speed is forwarded before the list is hidden. The second lambda
                    // only hides the list, covering a dismiss without a choice.
                    onPodcastSpeedOptionClicked(it)
                    podcastSpeedOptionsVisible = false
                },
                { podcastSpeedOptionsVisible = false },
            )
        }

        if (sleepTimerOptionsVisible) {
            SleepTimerOptionsComposable(
                uiState.sleepTimerOptions,
                {
                    // Same pattern as the speed list: forward the chosen option, then close. The
                    // next lambda closes without forwarding anything.
                    onSleepTimerOptionClicked(it)
                    sleepTimerOptionsVisible = false
                },
                { sleepTimerOptionsVisible = false },
            )
        }

        // Inner box height in pixels, written by its onGloballyPositioned. It stays zero until the
        // box is first placed.
        var screenHeightPx by remember { mutableIntStateOf(0) }

        // Toolbar height is stored in Dp because the content composables take Dp. Bottom bar
        // height stays in pixels for the offset math and is converted with density where Dp is
        // needed.
        var toolbarHeight by remember { mutableStateOf(0.dp) }
        var bottomBarHeight by remember { mutableIntStateOf(0) }

        // Keyed on both heights, so the derived state is rebuilt whenever either measurement
        // changes.
        val offsetYForBottomBar by remember(
            screenHeightPx,
            bottomBarHeight
        ) {
            derivedStateOf {
                // With a 2000 px screen and a 300 px bar this gives 2000 - 294 = 1706. The bar's
                // top then sits at 1706, and about 2% of its height lies past the measured bottom
                // edge.
                calculateOffsetForBottomBar(screenHeightPx, bottomBarHeight)
            }
        }

        val density = LocalDensity.current
        // Center of the outer box as a float Offset, e.g. 1080x2340 gives (540, 1170).
        val backgroundInitialOffset =
            boxSize.center.let { Offset(it.x.toFloat(), it.y.toFloat()) }

        Box(
            modifier = Modifier
                .onGloballyPositioned { layoutCoordinates ->
                    screenHeightPx = layoutCoordinates.size.height
                }
                .determineMegaPlayerBackground(
                    offset = backgroundInitialOffset,
                    boxHalfSize = screenSize / 2f
                )
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // zIndex 1 draws the toolbar above the content column in the same Box. Its measured
            // height, converted to Dp, is handed to the content below.
            MegaPlayerToolbarComposable(
                onSwipeDownArrowClicked = onSwipeDownArrowClicked,
                rightContent = ComposableSingletonsMegaPlayerScreenComposableKt.castButtonLambda,
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        toolbarHeight = with(density) { coordinates.size.height.toDp() }
                    }
                    .zIndex(1f)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The media type selects the content layout. A podcast and a playlist each get
                // their own composable, and any other type leaves an empty weighted space.
                when (val currentMedia = uiState.media) {
                    is MegaPlayerMediaUi.PodcastUi -> {
                        MegaPlayerPodcastComposable(
                            toolbarSize = toolbarHeight,
                            currentMedia = currentMedia,
                            isAdPlaying = uiState.isAdPlaying,
                            modifier = Modifier.weight(1f),
                        )
                        // Reserves the bottom bar's measured height under the weighted podcast
                        // view, so that view ends where the overlaid bar begins.
                        Box(modifier = Modifier.height(with(density) { bottomBarHeight.toDp() }))
                    }

                    is MegaPlayerListUi -> {
                        // The playlist receives every measurement (toolbar, bottom bar, container
                        // size and maxSize) and lays itself out from them.
                        MegaPlayerPodcastPlaylistComposable(
                            currentMedia = currentMedia,
                            isAdPlaying = uiState.isAdPlaying,
                            megaPlayerSizeData = MegaPlayerSizeData(
                                toolbarHeight = toolbarHeight,
                                bottomBarHeight = with(density) { bottomBarHeight.toDp() },
                                containerSize = boxSize,
                                maxSize = screenSize
                            ),
                            onEpisodeClicked = onEpisodeClicked,
                            onEpisodeOptionClicked = onEpisodeOptionClicked,
                        )
                    }

                    else -> {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }

            // The bar is aligned TopStart and pushed down by offsetYForBottomBar. onSizeChanged
            // comes before offset, so the measured height is unaffected by the shift. Its
            // background keeps the outer center x and uses y = -(boxHeight/2 - barHeight); with
            // 2000 px and 300 px that is -700. The offset lambda reads the state during placement.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { size -> bottomBarHeight = size.height }
                    .offset { IntOffset(0, offsetYForBottomBar) }
                    .zIndex(1f)
                    .determineMegaPlayerBackground(
                        offset = backgroundInitialOffset.copy(
                            y = -(boxSize.height / 2f - bottomBarHeight),
                        ),
                        boxHalfSize = screenSize / 2f
                    )
                    // Consumes taps so they don't reach the content below the bottom bar
                    .pointerInput(Unit) { detectTapGestures { } },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The player view is shown only when one is passed. The factory runs when
                // AndroidView first enters composition and returns that same PlayerView instance.
                view?.let { playerView ->
                    AndroidView(factory = { playerView }, modifier = Modifier.fillMaxWidth())
                }

                // The label is the first selected speed's text. If no speed is selected or the
                // list is empty, it falls back to the 1.0x speed text.
                MegaPlayerBottomBarComposable(
                    isAdPlaying = uiState.isAdPlaying,
                    podcastSpeedText = uiState.availableSpeeds.firstOrNull { it.isSelected }?.podcastSpeedText
                        ?: PodcastSpeed.X1_0.text,
                    areOptionsAvailable = uiState.optionsAvailable,
                    onPodcastSpeedClicked = { podcastSpeedOptionsVisible = true },
                    onOptionsClicked = onOptionsClicked,
                    sleepTimerUiState = uiState.sleepTimerUiState,
                    onSleepTimerClicked = { sleepTimerOptionsVisible = true },
                )
            }
        }
    }
}

// Vertical offset that places the bottom bar at the bottom of the screen
private fun calculateOffsetForBottomBar(screenHeightPx: Int, bottomBarHeightPx: Int): Int =
    (screenHeightPx - bottomBarHeightPx * 0.98).toInt()
