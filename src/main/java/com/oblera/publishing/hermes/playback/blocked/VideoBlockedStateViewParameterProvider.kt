/*
 * Supplies the blocked-video overlay's preview with one sample per blocked state.
 */
package com.oblera.publishing.hermes.playback.blocked

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.playback.blocked.state.BlockedVideoStateUi

/** Each blocked state of a video for the overlay's preview. */
class VideoBlockedStateViewParameterProvider : PreviewParameterProvider<BlockedVideoStateUi> {
    /**
     * UPCOMING is left out; every other state, NONE included, gets one entry with no image, a
     * horizontal video and the close button shown.
     */
    override val values: Sequence<BlockedVideoStateUi> = BlockedMediaState.values().asSequence()
        .filter { it != BlockedMediaState.UPCOMING }
        .map { BlockedVideoStateUi(it, imageUrl = null, isVideoVertical = false, upcomingVideoUiState = null, shouldDisplayCloseButton = true) }
}
