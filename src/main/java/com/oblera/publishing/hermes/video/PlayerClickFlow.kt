package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView
import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerViewClickEvent

/** Hands the taps in the player's overlays to the screen: close dismisses it, the rest go to its view model. */
internal suspend fun HermesStyledPlayerView.playerClickFlow(fragment: VideoFragment) {
    clickEvents.collect { event ->
        if (event == HermesStyledPlayerViewClickEvent.Close) fragment.dismiss() else fragment.videoViewModel.onPlayerClick(event)
    }
}
