package com.oblera.publishing.hermes.video.model

import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext

/** The companion ad slot under the player: empty, ready for the pre-roll's ad, or showing it. */
sealed interface CompanionAdUiState {
    object None : CompanionAdUiState
    data class ReadyToLoad(val videoAdId: String, val videoContext: VideoContext) : CompanionAdUiState
    data class Loaded(val videoAdId: String) : CompanionAdUiState
}
