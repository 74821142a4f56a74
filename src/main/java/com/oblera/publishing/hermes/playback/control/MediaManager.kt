package com.oblera.publishing.hermes.playback.control

/**
 * Plays the app's media; MediaManagerImpl is the player-backed implementation. The flexbox video
 * boxer only hands it on.
 */
interface MediaManager
