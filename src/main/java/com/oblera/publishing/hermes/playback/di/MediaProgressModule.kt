/*
 * Builds one progress handler for the whole component from local and remote storage plus the
 * current playback state and media. It then adds a startup step that registers that same handler
 * on the process lifecycle, so the handler hears the app going to the foreground and the
 * background.
 */
package com.oblera.publishing.hermes.playback.di

import androidx.lifecycle.ProcessLifecycleOwner

import com.oblera.publishing.hermes.initialization.BaseElementInitializer
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.progress.MediaProgressAppHandler
import com.oblera.publishing.hermes.playback.progress.MediaProgressSaver
import com.oblera.publishing.hermes.playback.progress.persistance.local.LocalDbMediaProgressStorage
import com.oblera.publishing.hermes.playback.progress.persistance.remote.RemoteMediaProgressStorage

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Playback progress: kept on the device and, for a signed-in user, on the video platform. */
@Module
object MediaProgressModule {

    /**
     * Singleton, so the handler that the startup step registers is the same instance every other
     * consumer of MediaProgressAppHandler receives.
     */
    @Provides
    @Singleton
    fun provideMediaProgressAppHandler(
        localProgressStorage: LocalDbMediaProgressStorage,
        remoteProgressStorage: RemoteMediaProgressStorage,
        playbackStateProvider: PlaybackStateProvider,
        currentMediaProvider: CurrentMediaProvider,
    ): MediaProgressAppHandler = MediaProgressSaver(localProgressStorage, remoteProgressStorage, playbackStateProvider, currentMediaProvider)

    /** At launch the progress handler starts following the app's process. */
    @Provides
    @IntoSet
    fun provideMediaProgressInitializer(mediaProgressAppHandler: MediaProgressAppHandler): ElementInitializer =
        object : BaseElementInitializer() {
            // Lifecycle observers must be added on the main thread, so the call switches to
            // Dispatchers.Main. When the observer is added, the registry brings it up to the
            // process's current state.
            override suspend fun doInitialize(): Boolean = withContext(Dispatchers.Main) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(mediaProgressAppHandler)
                true
            }
        }
}
