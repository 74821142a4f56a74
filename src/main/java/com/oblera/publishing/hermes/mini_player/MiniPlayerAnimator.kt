package com.oblera.publishing.hermes.mini_player

/** Shows and hides the mini player in its activity. */
interface MiniPlayerAnimator {
    fun showMiniPlayer()

    fun hideMiniPlayer()
}
