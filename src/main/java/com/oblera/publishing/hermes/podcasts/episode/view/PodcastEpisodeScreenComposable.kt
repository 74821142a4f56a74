/*
 * Renders a podcast episode screen from a sealed UI state. It first turns that state into a
 * component list: the full list for data, nothing while loading, and only the offline component on
 * error. That list is laid out in a lazy column, where a hero item draws edge to edge and episode
 * items use the shared list composable. A spinner or error text sits over the list, a bottom menu
 * sheet appears whenever menu option data is passed in, and a search overlay scales in from the
 * hero's search button. Every user action leaves through the three callbacks, and private helpers
 * pick the hero's icon and button texts.
 */
package com.oblera.publishing.hermes.podcasts.episode.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.episode.list.PodcastEpisodeListComposable
import com.oblera.publishing.hermes.podcasts.common.hero.PodcastHeroComponentState
import com.oblera.publishing.hermes.podcasts.common.hero.view.PodcastHeroEpisodeComposable
import com.oblera.publishing.hermes.podcasts.common.menu.PodcastBottomMenuOptionsFactory
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuHeaderData
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.common.menu.view.PodcastBottomMenuComposable
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchStateUi
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchUiEvent
import com.oblera.publishing.hermes.podcasts.common.search.view.PodcastSearchComposable
import com.oblera.publishing.hermes.podcasts.episode.model.PodcastEpisodeStateUi
import com.oblera.publishing.hermes.ui.common.view.compose.conditional

/**
 * The composable reads state to choose between spinner, error text and list, and the search
 * overlay. It reads data only to decide whether the bottom menu is composed and what it shows. It
 * never changes either itself; every dismiss, click and search action is reported through the
 * callbacks.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PodcastEpisodeScreenComposable(
    state: PodcastEpisodeStateUi,
    data: PodcastMenuOptionData?,
    onPodcastSearchUiEvent: (PodcastSearchUiEvent) -> Unit,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An Error state keeps its offline component only when it is non-null. So an error with no
    // offline component yields an empty list, which is exactly the case where the error text is
    // shown.
    val components =
        when (state) {
            is PodcastEpisodeStateUi.Data -> state.components
            is PodcastEpisodeStateUi.Loading -> listOf()
            is PodcastEpisodeStateUi.Error -> listOfNotNull(state.offlineComponent)
        }
    // Used to handle opening and closing the bottom menu
    val bottomMenuSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The Scaffold has no bars of its own and serves here for innerPadding. Its top padding is
    // used twice: to push the list below the status bar and to size the status bar strip drawn
    // later.
    Scaffold(
        modifier = modifier.fillMaxSize(),
    ) { innerPadding ->
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered so the scroll position survives recomposition when the component list or
            // menu data changes.
            val lazyListState = rememberLazyListState()
            // The window size in pixels, used to turn the search button's pixel offset into the
            // fractional origin that TransformOrigin expects.
            val screenSize = LocalWindowInfo.current.containerSize

            // Holds the last accepted search button position and starts at zero, so until the hero
            // reports a position the search scales from the top-left corner. For example, an
            // offset of (540, 200) on a 1080 by 2400 window gives an origin of (0.5, 0.083).
            var searchButtonPositionOffset by remember { mutableStateOf<Offset>(Offset.Zero) }

            // The status bar is overlaid by this screen; the list is padded to be below the status bar
            // unless its first item is the hero item.
            if (state is PodcastEpisodeStateUi.Loading) {
                // Only drawn while loading; the component list is empty then, so the spinner is
                // the only content besides the status bar strip.
                CircularProgressIndicator(
                    modifier = Modifier.align(alignment = Alignment.Center),
                )
            }
            // Shown only for an error without an offline component. When one exists, it is
            // rendered through the list instead of this text.
            if (state is PodcastEpisodeStateUi.Error && components.isEmpty()) {
                Text(
                    text = stringResource(id = R.string.generic_error),
                    modifier = Modifier.align(alignment = Alignment.Center),
                )
            }
            // The sheet is composed whenever data is non-null, whatever the screen state is. Menu
            // options and header are rebuilt from data on each recomposition.
            if (data != null) {
                val uiMenuOptions = PodcastBottomMenuOptionsFactory.provideMenuOptionsListUi(data)
                val menuHeaderData =
                    PodcastMenuHeaderData(
                        data.imageUrl,
                        data.podcastTitle,
                        data.episodeTitle,
                    )
                // Dismissal is reported as DismissMenu rather than handled here. Option clicks go
                // to the factory together with the same data and both callbacks, so the factory
                // decides which event each option emits.
                PodcastBottomMenuComposable(
                    menuOptions = uiMenuOptions,
                    headerData = menuHeaderData,
                    onDismiss = {
                        onPodcastBottomMenuUiEvent(
                            PodcastBottomMenuUiEvent.DismissMenu,
                        )
                    },
                    onMenuOptionClicked = { type ->
                        PodcastBottomMenuOptionsFactory.getMenuOptionAction(
                            option = type,
                            data = data,
                            onPodcastBottomMenuUiEvent = onPodcastBottomMenuUiEvent,
                            onPodcastCommonUiEvent = onPodcastCommonUiEvent,
                        )
                    },
                    sheetState = bottomMenuSheetState,
                    modifier = modifier,
                )
            }
            // An empty list has no first item and so counts as "not hero", which means the top
            // padding is applied.
            LazyColumn(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .conditional(
                            // If hero, it will be drawn edge to edge
                            condition = components.firstOrNull() !is PodcastHeroComponentState,
                            modifier = {
                                it.padding(
                                    top =
                                        innerPadding.calculateTopPadding(),
                                )
                            },
                        ),
                state = lazyListState,
            ) {
                // Items are read by index from the derived list; hero and episode states each map
                // to their own composable.
                items(
                    count = components.size,
                ) { index ->
                    when (val item = components[index]) {
                        is PodcastHeroComponentState -> {
                            // The info line joins podcast title, date and duration with a middle
                            // dot. For follow events, a missing category becomes an empty category
                            // id. The menu icon builds its option data from this hero item and
                            // asks the caller to open the menu with it.
                            PodcastHeroEpisodeComposable(
                                imageUrl = item.imageUrl,
                                followButtonText = provideHeroFollowButtonText(item),
                                title = item.episodeTitle,
                                description = item.description,
                                iconRes = provideHeroPlayerIconRes(item),
                                playerButtonText = provideHeroPlayerButtonText(item),
                                bottomInfoText = "${item.podcastTitle} \u00b7 ${item.dateText} \u00b7 ${item.durationText}",
                                source = item.source,
                                onFollowClick = {
                                    onPodcastCommonUiEvent(
                                        PodcastCommonUiEvent.FollowPodcast(
                                            uiFollowItem = item.uiFollowItem,
                                            userAuthStatus = item.userAuthStatus,
                                            categoryId = item.category?.id?.toString().orEmpty(),
                                            provider = item.provider,
                                            podcastTitle = item.podcastTitle,
                                        ),
                                    )
                                },
                                onMenuIconClick = {
                                    val optionsData = PodcastBottomMenuOptionsFactory.provideHeroMenuOptionData(item)
                                    onPodcastBottomMenuUiEvent(
                                        PodcastBottomMenuUiEvent.OpenMenu(optionsData),
                                    )
                                },
                                onPlayPauseButtonClick = {
                                    onPodcastCommonUiEvent(
                                        PodcastCommonUiEvent.PlayPauseEpisode(
                                            id = item.id,
                                            accessRestriction = item.accessRestriction,
                                            userAuthStatus = item.userAuthStatus,
                                            playlistData = item.playlistData,
                                        ),
                                    )
                                },
                                onSearchButtonPositioned = {
                                    if (it.x > 0 && it.y > 0) {
                                        // Only positions with both coordinates above zero are
                                        // kept. A zero or negative report leaves the previous
                                        // offset in place, so the search animation keeps its last
                                        // good origin.
                                        searchButtonPositionOffset = it
                                    }
                                },
                                onPodcastSearchUiEvent = onPodcastSearchUiEvent,
                                modifier = modifier,
                            )
                        }

                        is PodcastEpisodeComponentState -> {
                            // Episode rows pass both event callbacks through unchanged; their
                            // handling is up to the list composable.
                            PodcastEpisodeListComposable(
                                episode = item,
                                onUiEvent = onPodcastCommonUiEvent,
                                onBottomMenuEvent = onPodcastBottomMenuUiEvent,
                            )
                        }
                    }
                }
            }
            // Declared after the list, so it is drawn on top of it. It covers whatever scrolls
            // under the status bar, including an edge-to-edge hero, with the status bar color, and
            // its height is the scaffold's top inset.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(innerPadding.calculateTopPadding())
                        .background(colorResource(id = R.color.podcasts_fullscreen_status_bar_color)),
            )
            // Search overlays the screen, scaling in and out from the search button position
            AnimatedVisibility(
                visible = state is PodcastEpisodeStateUi.Data && state.search != null,
                enter =
                    scaleIn(
                        transformOrigin =
                            TransformOrigin(
                                searchButtonPositionOffset.x.div(screenSize.width.toFloat()),
                                searchButtonPositionOffset.y.div(screenSize.height.toFloat()),
                            ),
                    ) + fadeIn(),
                exit =
                    scaleOut(
                        transformOrigin =
                            TransformOrigin(
                                searchButtonPositionOffset.x.div(screenSize.width.toFloat()),
                                searchButtonPositionOffset.y.div(screenSize.height.toFloat()),
                            ),
                    ) + fadeOut(),
            ) {
                // AnimatedVisibility keeps this content composed while the exit animation runs. By
                // then the state may no longer be Data or its search may be null, so a default
                // search state is supplied to keep rendering until the animation ends.
                PodcastSearchComposable(
                    state = (state as? PodcastEpisodeStateUi.Data)?.search ?: PodcastSearchStateUi(false, null, null),
                    onPodcastSearchUiEvent = onPodcastSearchUiEvent,
                    onPodcastCommonUiEvent = onPodcastCommonUiEvent,
                    onPodcastBottomMenuUiEvent = onPodcastBottomMenuUiEvent,
                )
            }
        }
    }
}

/**
 * Both access restrictions are checked before isPlaying, so a restricted episode gets no icon even
 * while marked as playing. Unrestricted episodes show pause while playing and headphones
 * otherwise.
 */
private fun provideHeroPlayerIconRes(item: PodcastHeroComponentState): Int? =
    when {
        item.accessRestriction is AccessRestrictionUi.Subscriber -> {
            null
        }

        item.accessRestriction is AccessRestrictionUi.Login -> {
            null
        }

        item.isPlaying -> {
            R.drawable.ic_medium_pause
        }
        else -> {
            R.drawable.ic_medium_headphones
        }
    }

/**
 * The label depends only on whether a follow item is present, not on its contents.
 */
@Composable
private fun provideHeroFollowButtonText(state: PodcastHeroComponentState): String =
    if (state.uiFollowItem != null) {
        stringResource(id = R.string.following_podcast)
    } else {
        stringResource(id = R.string.follow_podcast)
    }

/**
 * Uses the same order as the icon helper, so a restriction always decides the label before the
 * playing state does. A restriction's own offer text, when present, replaces the default subscribe
 * or login label.
 */
@Composable
private fun provideHeroPlayerButtonText(state: PodcastHeroComponentState): String =
    when {
        state.accessRestriction is AccessRestrictionUi.Subscriber -> {
            state.accessRestriction.offerButtonText
                ?: stringResource(
                    id = R.string.podcast_button_subscribe_to_listen,
                )
        }

        state.accessRestriction is AccessRestrictionUi.Login -> {
            state.accessRestriction.offerButtonText ?: stringResource(id = R.string.podcast_button_login_to_listen)
        }

        // Only reached when there is no subscriber or login restriction.
        state.isPlaying -> {
            stringResource(id = R.string.podcast_button_pause)
        }
        else -> {
            stringResource(id = R.string.podcast_button_listen)
        }
    }
