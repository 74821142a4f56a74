/*
 * Draws the overlay for a video that cannot play. The state's blocked media state picks one of
 * three content views, or none, and a close button may be drawn on top. Every child click becomes
 * a fixed HermesStyledPlayerViewClickEvent passed to the one onButtonClick callback, so callers
 * handle all overlay actions in one place. The preview functions render the view with sample
 * states and no-op click handlers.
 */
package com.oblera.publishing.hermes.playback.blocked

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.GeoblockBlockedState
import com.oblera.publishing.hermes.core.playback.model.UserBlockedState
import com.oblera.publishing.hermes.playback.MediaFullscreenStateProvider
import com.oblera.publishing.hermes.playback.blocked.geoblock.GeoblockBlockedStateView
import com.oblera.publishing.hermes.playback.blocked.state.BlockedVideoStateUi
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideo
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoLoginUiState
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoTimeUiState
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiState
import com.oblera.publishing.hermes.playback.blocked.user.UserBlockedStateView
import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerViewClickEvent
import com.oblera.publishing.hermes.playback.view.VideoCloseButtonView
import com.oblera.publishing.hermes.playback.view.VideoOverlayPreviews

@Composable
fun VideoBlockedStateView(
    state: BlockedVideoStateUi,
    onButtonClick: (HermesStyledPlayerViewClickEvent) -> Unit,
) {
    // The close button is declared after the blocked content, so the Box draws it above that
    // content, anchored top-left and offset only by its padding.
    Box(Modifier, contentAlignment = Alignment.TopStart) {
        when (state.blockedMediaState) {
            // These three states go through GeoblockBlockedState.fromBlockedState. If that returns
            // null, this branch draws nothing and only the close button can appear.
            BlockedMediaState.EEA_LIMITED,
            BlockedMediaState.GEOBLOCK,
            BlockedMediaState.BANK_ID,
                -> GeoblockBlockedState.fromBlockedState(state.blockedMediaState)?.let {
                // The thumbnail is hidden for vertical videos, and a null image URL is passed on
                // as an empty string.
                GeoblockBlockedStateView(
                    thumbnailUrl = state.imageUrl.orEmpty(),
                    showThumbnail = !state.isVideoVertical,
                    geoblockBlockedState = it,
                    onButtonClicked = { onButtonClick(HermesStyledPlayerViewClickEvent.Geoblock.BankId) },
                )
            }

            // A null result from UserBlockedState.fromBlockedState draws nothing here. Unlike the
            // geoblock branch, the image URL is passed on still nullable.
            BlockedMediaState.LOGIN,
            BlockedMediaState.PREMIUM,
                -> UserBlockedState.fromBlockedState(state.blockedMediaState)?.let {
                UserBlockedStateView(
                    imageUrl = state.imageUrl,
                    isVerticalVideo = state.isVideoVertical,
                    blockedState = it,
                    onButtonClick = { onButtonClick(HermesStyledPlayerViewClickEvent.User.Login) },
                )
            }

            // UPCOMING draws content only when upcomingVideoUiState is set.
            BlockedMediaState.UPCOMING -> {
                state.upcomingVideoUiState?.let {
                    // The fullscreen flag is read from MediaFullscreenStateProvider during
                    // composition. Each of the three callbacks maps to its own Upcoming event.
                    UpcomingVideo(
                        upcomingVideoUiState = it,
                        isFullScreen = MediaFullscreenStateProvider.isFullscreen(),
                        onLoginClick = { onButtonClick(HermesStyledPlayerViewClickEvent.Upcoming.Login) },
                        onCancelAlarmClick = { onButtonClick(HermesStyledPlayerViewClickEvent.Upcoming.CancelAlarm) },
                        onSetAlarmClick = { onButtonClick(HermesStyledPlayerViewClickEvent.Upcoming.SetAlarm) },
                    )
                }
            }

            // NONE adds no blocked content, but the close button below can still be shown.
            BlockedMediaState.NONE -> Unit
        }

        // This check does not depend on which blocked state was drawn, so the button can appear
        // over any of them.
        if (state.shouldDisplayCloseButton) {
            VideoCloseButtonView(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
                onClick = { onButtonClick(HermesStyledPlayerViewClickEvent.Close) },
            )
        }
    }
}

/**
 * Renders one preview for each state supplied by VideoBlockedStateViewParameterProvider.
 */
@VideoOverlayPreviews
@Composable
private fun VideoBlockedStatePreview(
    @PreviewParameter(VideoBlockedStateViewParameterProvider::class) state: BlockedVideoStateUi,
) {
    VideoBlockedStateView(state, {})
}

/**
 * Sample upcoming state for a logged-out user on the day before, with time "20:33". The outer
 * image URL is empty and the inner one is null.
 */
@Composable
private fun UpcomingVideoBlockedStatePreview() {
    VideoBlockedStateView(
        state = BlockedVideoStateUi(
            imageUrl = "",
            shouldDisplayCloseButton = true,
            blockedMediaState = BlockedMediaState.UPCOMING,
            upcomingVideoUiState = UpcomingVideoUiState(
                imageUrl = null,
                upcomingVideoLoginUiState = UpcomingVideoLoginUiState.NotLoggedIn,
                upcomingVideoTimeUiState = UpcomingVideoTimeUiState.DayBefore("20:33"),
            ),
        ),
        onButtonClick = {},
    )
}
