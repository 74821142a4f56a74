package com.oblera.publishing.hermes.playback.di

import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.control.PlayerMediaManager
import com.oblera.publishing.hermes.playback.player.PlayerFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object PlaybackModule {

    /** One media manager for the app, on the one player; skipped ads clear the ad state of [AdEventProvider]. */
    @Provides
    @Singleton
    fun provideMediaManager(
        playerFactory: PlayerFactory,
        adEventProvider: AdEventProvider,
    ): MediaManager = PlayerMediaManager(playerFactory = playerFactory, skipAdListener = adEventProvider)
}
