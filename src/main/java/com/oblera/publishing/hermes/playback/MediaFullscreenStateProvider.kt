package com.oblera.publishing.hermes.playback

/** Whether the app's player is shown in fullscreen; inline players leave the player to it while it is. */
object MediaFullscreenStateProvider {

    @Volatile
    private var fullscreen = false

    fun isFullscreen(): Boolean = fullscreen

    fun setFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
    }
}
