package com.oblera.publishing.hermes.playback.control

/**
 * Plays the app's media; MediaManagerImpl is the player-backed implementation.
 */
interface MediaManager {

    /** Skips the ads that play before the current media. */
    fun skipAds()
}
