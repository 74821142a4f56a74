package io.oblera.svp.player.exo

/**
 * Moves the player view in and out of fullscreen for [ExoStreamPlayer]'s fullscreen button.
 */
interface FullscreenHandler {
    val isFullscreen: Boolean

    fun openFullscreen(forceLandscape: Boolean = false)

    fun closeFullscreen()

    /** No fullscreen: the button does nothing and the player stays in its layout. */
    object None : FullscreenHandler {
        override val isFullscreen: Boolean = false

        override fun openFullscreen(forceLandscape: Boolean) = Unit

        override fun closeFullscreen() = Unit
    }
}
