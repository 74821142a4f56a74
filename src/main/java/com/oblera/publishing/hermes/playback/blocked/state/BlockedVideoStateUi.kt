package com.oblera.publishing.hermes.playback.blocked.state

import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiState
import javax.inject.Inject

/** What the player shows over a video that can't play now, and why. */
data class BlockedVideoStateUi(
    val blockedMediaState: BlockedMediaState,
    val imageUrl: String?,
    val isVideoVertical: Boolean = false,
    val upcomingVideoUiState: UpcomingVideoUiState?,
    val shouldDisplayCloseButton: Boolean,
)

/** Builds the player's blocked state of a video; a vertical video is one narrower than it is high. */
class BlockedVideoStateUiCreator @Inject constructor() {
    fun create(
        imageUrl: String?,
        aspectRatio: Float,
        blockedState: BlockedMediaState,
        isPauseAdVisible: Boolean,
        upcomingVideoUiState: UpcomingVideoUiState?,
    ) = BlockedVideoStateUi(
        blockedMediaState = blockedState,
        imageUrl = imageUrl,
        isVideoVertical = aspectRatio < 1f,
        upcomingVideoUiState = upcomingVideoUiState,
        // A blocked video's screen keeps a way out; a playing one has the player's own close button.
        shouldDisplayCloseButton = blockedState != BlockedMediaState.NONE && isPauseAdVisible,
    )
}
