/*
 * Renders the podcast section screen from a PodcastSectionStateUi: a lazy list of mixed
 * components, a loading spinner or error text over it, an optional bottom menu sheet, a colored
 * status-bar band and an animated search overlay. The screen's data comes in through parameters,
 * and user actions leave only through the four event callbacks. The one piece of local state is
 * the search button position. The hero item reports that position, and the search overlay uses it
 * as the origin of its scale animation. A scroll-to-top request runs once per change of
 * shouldScrollToTop and is acknowledged through onScrollToTopCompleted.
 */
package com.oblera.publishing.hermes.podcasts.section.view

import android.content.res.Configuration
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.font.FontFamily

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
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionStateUi
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionUiEvent
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.view.carousel.PodcastSectionCarouselComposable
import com.oblera.publishing.hermes.podcasts.section.view.continuelistening.PodcastContinueListeningCarouselComposable
import com.oblera.publishing.hermes.podcasts.section.view.curatedplaylist.PodcastSectionCuratedPlaylistComposable
import com.oblera.publishing.hermes.podcasts.shared.components.CuratedPlaylistComponentState
import com.oblera.publishing.hermes.ui.common.view.compose.conditional

/**
 * Reads state, data, orientation and shouldScrollToTop, and emits events for every interaction.
 * Three private helpers decide the hero's follow text, player icon and player button text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList", "LongMethod")
@Composable
internal fun PodcastSectionScreenComposable(
    state: PodcastSectionStateUi,
    data: PodcastMenuOptionData?,
    orientation: Int,
    shouldScrollToTop: Boolean,
    onPodcastSectionUiEvent: (PodcastSectionUiEvent) -> Unit,
    onPodcastSearchUiEvent: (PodcastSearchUiEvent) -> Unit,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
    onScrollToTopCompleted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loading shows an empty list, while Error keeps its components, so existing content stays in
    // the list beneath the error text.
    val components = when (state) {
        is PodcastSectionStateUi.Data -> state.components
        is PodcastSectionStateUi.Loading -> emptyList()
        is PodcastSectionStateUi.Error -> state.components
    }
    // With skipPartiallyExpanded the sheet is either fully expanded or hidden, never half-open. It
    // is created outside the Scaffold so the same state survives recompositions of the content.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    Scaffold(modifier.fillMaxSize()) { innerPaddings ->
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The list state is remembered so the scroll position survives recomposition and the
            // scroll-to-top effect below can drive it.
            val listState = rememberLazyListState()
            // Container size is in pixels. It is only used to turn the search button's pixel
            // position into the 0..1 fractions that TransformOrigin expects.
            val containerSize = LocalWindowInfo.current.containerSize

            // Stays Offset.Zero, so the animation origin is the top-left corner, until the hero
            // reports a laid-out position.
            var positionOfSearchButton by remember {
                mutableStateOf(Offset.Zero)
            }

            // Keyed on the flag, so the effect restarts only when shouldScrollToTop changes. A
            // false value does nothing. If the flag stayed true, a second request would not
            // restart the effect, which is why completion is reported back.
            LaunchedEffect(shouldScrollToTop) {
                if (shouldScrollToTop) {
                    // scrollToItem jumps without animation and suspends until the jump is done, so
                    // the completion callback runs only after the list is at the top.
                    listState.scrollToItem(0)
                    onScrollToTopCompleted()
                }
            }

            // Drawn over the list, which is empty while loading.
            if (state is PodcastSectionStateUi.Loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            // errorMessage is a string resource id. When it is null the error state shows no text,
            // only its components.
            if (state is PodcastSectionStateUi.Error) {
                state.errorMessage?.let {
                    Text(
                        text = stringResource(it),
                        modifier = Modifier.align(Alignment.Center),
                        fontFamily = FontFamily.SansSerif,
                    )
                }
            }

            // The sheet stays composed as long as data is non-null. Dismissing only emits
            // DismissMenu, so the sheet disappears only when a later composition receives null
            // data.
            if (data != null) {
                // The options are rebuilt from data on every recomposition of this block.
                val menuOptions = PodcastBottomMenuOptionsFactory.provideMenuOptionsListUi(data)

                val headerData = PodcastMenuHeaderData(
                    imageUrl = data.imageUrl,
                    podcastTitle = data.podcastTitle,
                    episodeTitle = data.episodeTitle,
                )
                // A clicked option is turned into events by the factory, which gets the option,
                // the same data and both the bottom-menu and common callbacks.
                PodcastBottomMenuComposable(
                    menuOptions = menuOptions,
                    headerData = headerData,
                    onDismiss = { onPodcastBottomMenuUiEvent.invoke(PodcastBottomMenuUiEvent.DismissMenu) },
                    onMenuOptionClicked = {
                        PodcastBottomMenuOptionsFactory.getMenuOptionAction(
                            it,
                            data,
                            onPodcastBottomMenuUiEvent,
                            onPodcastCommonUiEvent,
                        )
                    },
                    sheetState = sheetState,
                    modifier = modifier,
                )
            }

            // Top padding is skipped only when the first component is a hero, letting the hero
            // draw under the status bar band. An empty list has no first item, so it gets the
            // padding.
            LazyColumn(
                modifier = modifier
                    .fillMaxWidth()
                    .conditional(components.firstOrNull() !is PodcastHeroComponentState) {
                        it.padding(top = innerPaddings.calculateTopPadding())
                    },
                state = listState,
            ) {
                // Items are addressed by index with no key, so each position is re-dispatched on
                // its component's runtime type. A component matching none of the branches adds an
                // empty item.
                items(components.size) {
                    when (val item = components[it]) {
                        is PodcastHeroComponentState -> {
                            val imageUrl = item.imageUrl
                            val followButtonText = provideHeroFollowButtonText(item)
                            val episodeTitle = item.episodeTitle
                            val description = item.description
                            val playerIconRes = provideHeroPlayerIconRes(item)
                            val playerButtonText = provideHeroPlayerButtonText(item)
                            // For example, a podcastTitle of "Daily", a dateText of "Today" and a
                            // durationText of "12 min" give "Daily · Today · 12 min".
                            val subtitle = "${item.podcastTitle} · ${item.dateText} · ${item.durationText}"
                            val source = item.source

                            // The category id falls back to an empty string when the category or
                            // its id is null.
                            val onFollowClick = {
                                val categoryId = item.category?.id?.toString().orEmpty()
                                onPodcastCommonUiEvent.invoke(
                                    PodcastCommonUiEvent.FollowPodcast(
                                        uiFollowItem = item.uiFollowItem,
                                        userAuthStatus = item.userAuthStatus,
                                        categoryId = categoryId,
                                        provider = item.provider,
                                        podcastTitle = item.podcastTitle,
                                    ),
                                )
                            }

                            // Menu data is built from the hero item at click time and sent as
                            // OpenMenu. The sheet above is driven only by the data parameter.
                            val onMenuClick = {
                                val menuData = PodcastBottomMenuOptionsFactory.provideHeroMenuOptionData(item)
                                onPodcastBottomMenuUiEvent.invoke(PodcastBottomMenuUiEvent.OpenMenu(menuData))
                            }

                            // The event carries the access restriction, auth status and playlist
                            // data along with the id, so its handler has them without looking the
                            // item up.
                            val onPlayPauseClick = {
                                onPodcastCommonUiEvent.invoke(
                                    PodcastCommonUiEvent.PlayPauseEpisode(
                                        id = item.id,
                                        accessRestriction = item.accessRestriction,
                                        userAuthStatus = item.userAuthStatus,
                                        playlistData = item.playlistData,
                                    ),
                                )
                            }

                            // Only a laid-out (positive) position is kept as the origin of the search animation
                            val onPositioned: (Offset) -> Unit = { position ->
                                if (position.x > 0 && position.y > 0) {
                                    // Writing this state recomposes the AnimatedVisibility below
                                    // with a new transform origin.
                                    positionOfSearchButton = position
                                }
                            }

                            // Tapping the hero sends the episode id and provider as a section
                            // event.
                            val onHeroClick = {
                                onPodcastSectionUiEvent.invoke(
                                    PodcastSectionUiEvent.HeroComponentClick(
                                        episodeId = item.id,
                                        provider = item.provider,
                                    ),
                                )
                            }

                            // The search button lives inside the hero: its events go straight to
                            // onPodcastSearchUiEvent, and its position comes back through
                            // onPositioned.
                            PodcastHeroEpisodeComposable(
                                imageUrl = imageUrl,
                                followButtonText = followButtonText,
                                title = episodeTitle,
                                description = description,
                                iconRes = playerIconRes,
                                playerButtonText = playerButtonText,
                                bottomInfoText = subtitle,
                                source = source,
                                onFollowClick = onFollowClick,
                                onMenuIconClick = onMenuClick,
                                onPlayPauseButtonClick = onPlayPauseClick,
                                onSearchButtonPositioned = onPositioned,
                                onPodcastSearchUiEvent = onPodcastSearchUiEvent,
                                modifier = modifier,
                                onSectionClick = onHeroClick,
                            )
                        }
                        is PodcastContinueListeningCarouselComponentState -> {
                            // The carousel components receive the callbacks and emit their own
                            // events.
                            PodcastContinueListeningCarouselComposable(
                                item,
                                onPodcastSectionUiEvent,
                                onPodcastCommonUiEvent,
                                onPodcastBottomMenuUiEvent,
                            )
                        }

                        is PodcastSectionCarouselComponentState -> {
                            PodcastSectionCarouselComposable(
                                item,
                                onPodcastSectionUiEvent,
                                onPodcastCommonUiEvent,
                                onPodcastBottomMenuUiEvent,
                            )
                        }

                        is CuratedPlaylistComponentState -> {
                            // The portrait flag is true only for ORIENTATION_PORTRAIT. Landscape
                            // and undefined orientations both pass false.
                            PodcastSectionCuratedPlaylistComposable(
                                item,
                                orientation == Configuration.ORIENTATION_PORTRAIT,
                                onPodcastSectionUiEvent,
                            )
                        }

                        is PodcastEpisodeComponentState -> {
                            // Episode rows emit only common and bottom-menu events.
                            PodcastEpisodeListComposable(
                                item,
                                onPodcastCommonUiEvent,
                                onPodcastBottomMenuUiEvent,
                            )
                        }
                    }
                }
            }

            // Declared after the list inside the Box, so it draws on top of it. It is a colored
            // band as tall as the top inner padding, and list content scrolls beneath it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(innerPaddings.calculateTopPadding())
                    .background(color = colorResource(id = R.color.podcasts_fullscreen_status_bar_color)),
            )

            // The search overlay is shown only in the Data state with a non-null search.
            val visible = state is PodcastSectionStateUi.Data &&
                state.search != null

            // The origin is the search button position divided by the container size. For example,
            // a button at (540, 200) in a 1080×2400 container scales from (0.5, about 0.083).
            // Enter and exit use the same origin.
            AnimatedVisibility(
                visible = visible,
                enter = scaleIn(
                    transformOrigin = TransformOrigin(
                        positionOfSearchButton.x / containerSize.width,
                        positionOfSearchButton.y / containerSize.height,
                    ),
                ) + fadeIn(),
                exit = scaleOut(
                    transformOrigin = TransformOrigin(
                        positionOfSearchButton.x / containerSize.width,
                        positionOfSearchButton.y / containerSize.height,
                    ),
                ) + fadeOut(),
            ) {
                // During the exit animation the state may no longer be Data or may have no search.
                // The empty fallback state keeps the overlay composable while it fades out.
                val search = (state as? PodcastSectionStateUi.Data)?.search
                PodcastSearchComposable(
                    search ?: PodcastSearchStateUi(
                        isLoading = false,
                        seriesState = null,
                        episodesState = null,
                    ),
                    onPodcastSearchUiEvent,
                    onPodcastCommonUiEvent,
                    onPodcastBottomMenuUiEvent,
                )
            }
        }
    }
}

/**
 * Shows "following" whenever the hero has a uiFollowItem, and "follow" otherwise.
 */
@Composable
private fun provideHeroFollowButtonText(state: PodcastHeroComponentState): String {
    return if (state.uiFollowItem != null) {
        stringResource(R.string.following_podcast)
    } else {
        stringResource(R.string.follow_podcast)
    }
}

/**
 * The restriction checks come before isPlaying, so a Subscriber or Login restriction yields no
 * icon even while the episode is playing. Otherwise the icon is pause while playing and headphones
 * when stopped.
 */
private fun provideHeroPlayerIconRes(item: PodcastHeroComponentState): Int? {
    return when {
        item.accessRestriction is AccessRestrictionUi.Subscriber -> null
        item.accessRestriction is AccessRestrictionUi.Login -> null
        item.isPlaying -> R.drawable.ic_medium_pause
        else -> R.drawable.ic_medium_headphones
    }
}

@Composable
private fun provideHeroPlayerButtonText(state: PodcastHeroComponentState): String {
    // For restricted episodes a server-provided offerButtonText overrides the default subscribe or
    // login label.
    return when (val restriction = state.accessRestriction) {
        is AccessRestrictionUi.Subscriber -> {
            restriction.offerButtonText ?: stringResource(R.string.podcast_button_subscribe_to_listen)
        }
        is AccessRestrictionUi.Login -> {
            restriction.offerButtonText ?: stringResource(R.string.podcast_button_login_to_listen)
        }
        else -> {
            // Without a Subscriber or Login restriction, the label follows playback only: pause
            // while playing, listen otherwise.
            if (state.isPlaying) {
                stringResource(R.string.podcast_button_pause)
            } else {
                stringResource(R.string.podcast_button_listen)
            }
        }
    }
}
