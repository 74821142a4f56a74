package io.oblera.svp.player.exo

/**
 * Starts a session that [ExoStreamPlayer.attachSession] did not start on its own (a video without
 * autoplay), as a tap on the player's overlay does.
 */
interface Start {
    fun start()
}
