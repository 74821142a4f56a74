package com.oblera.publishing.hermes.playback.control

import com.oblera.publishing.hermes.playback.SkipAdListener
import com.oblera.publishing.hermes.playback.player.PlayerFactory

/**
 * The part of [MediaManagerImpl] that runs in this build: skipping the ads of the playing media,
 * as MediaManagerImpl does. PlaybackModule binds MediaManagerImpl in its place once the media
 * items, start positions and tracking it plays with are in the build.
 */
class PlayerMediaManager(
    private val playerFactory: PlayerFactory,
    private val skipAdListener: SkipAdListener,
) : MediaManager {

    override fun skipAds() {
        // Ad loaders are released before listeners are told ads were skipped.
        playerFactory.releaseAdLoaders()
        skipAdListener.onSkipAds()
    }
}
