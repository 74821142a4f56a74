package com.oblera.publishing.hermes.playback.pip

import androidx.media3.ui.PlayerView

import javax.inject.Inject

/** Strips a player view down to the picture in picture-in-picture, and gives its controls back after. */
class PipViewHelper @Inject constructor() {

    /** [hasPlayer]: whether the view shows a player; a view without one is left as it is. */
    fun onEnterPip(playerView: PlayerView, hasPlayer: Boolean) {
        if (!hasPlayer) return
        playerView.hideController()
        playerView.useController = false
    }

    fun onExitPip(playerView: PlayerView) {
        if (playerView.player != null) playerView.useController = true
    }
}
