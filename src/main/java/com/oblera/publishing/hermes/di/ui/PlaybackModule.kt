/*
 * Wires playback into the Dagger graph. One app-wide session listener saves playback progress,
 * using the media controller, the scheduler provider and the application coroutine scope. The
 * singleton PlayerManager receives that listener, the tracker set and a configuration. Dagger
 * builds the listener first because PlayerManager depends on it.
 */
package com.oblera.publishing.hermes.di.ui

import android.content.Context

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.di.hermes.TrackersModule
import com.oblera.publishing.hermes.core.media.controller.MediaController
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.media.MediaPlaybackProgressSave
import com.oblera.publishing.hermes.ui.common.qualifier.ApplicationContext

import dagger.Module
import dagger.Provides

import io.oblera.svp.player.exo.manager.Configuration
import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.tracker.VideoTracker

import javax.inject.Singleton

/**
 * Including TrackersModule adds its bindings to the same graph as the PlayerManager that consumes
 * the tracker set.
 */
@Module(includes = [TrackersModule::class])
internal object PlaybackModule {

    /**
     * Being a singleton, every PlayerManager.OnNewSessionListener injection gets this same
     * MediaPlaybackProgressSave instance.
     */
    @Provides
    @Singleton
    fun provideOnNewSessionListener(
        schedulerProvider: SchedulerProvider,
        mediaController: MediaController,
        applicationScopeProvider: ApplicationScopeProvider,

        ): PlayerManager.OnNewSessionListener =
        MediaPlaybackProgressSave(
            applicationScope = applicationScopeProvider.applicationScope,
            schedulerProvider = schedulerProvider,
            mediaController = mediaController
        )

    @Provides
    @Singleton
    fun providePlaybackManager(
        @ApplicationContext context: Context,
        videoTrackers: Set<@JvmSuppressWildcards VideoTracker>,
        onNewSessionListener: PlayerManager.OnNewSessionListener
    ): PlayerManager = PlayerManager(
        anyContext = context,
        videoTrackers = videoTrackers,
        configuration = Configuration.Default(context).copy(device = DEVICE, debug = false),
        onNewSessionListener = onNewSessionListener
    )

    /**
     * Passed as the device field of every PlayerManager configuration this module creates.
     */
    private const val DEVICE = "app_local_safe_media_playback"
}
