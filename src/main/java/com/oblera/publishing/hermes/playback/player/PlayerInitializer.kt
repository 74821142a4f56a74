package com.oblera.publishing.hermes.playback.player

/** Prepares the player before playback starts; a brand may bind one. */
interface PlayerInitializer {
    fun initPlayer()
}
