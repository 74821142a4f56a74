package com.oblera.publishing.hermes.playback.controller

import com.oblera.publishing.hermes.live.mapping.PlayerVideoStatusProvider
import com.oblera.publishing.hermes.live.mapping.VideoStatusProvider
import dagger.Binds
import dagger.Module

/**
 * The video platform's media controller, for the video screen, the article's next videos and the live feed,
 * and the player's video status that the live feed shows its videos by.
 */
@Module
abstract class HermesMediaControllerModule {
    @Binds
    abstract fun bindMediaController(controller: HermesMediaController): MediaController

    @Binds
    abstract fun bindVideoStatusProvider(provider: PlayerVideoStatusProvider): VideoStatusProvider
}
