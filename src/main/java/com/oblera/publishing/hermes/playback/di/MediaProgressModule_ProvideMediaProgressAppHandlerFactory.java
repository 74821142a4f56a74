/*
 * Supplies MediaProgressAppHandler to the injection graph. It holds a provider for each of the
 * four dependencies, resolves them only when get is called, and forwards them through INSTANCE to
 * the module's Kotlin object, which builds a MediaProgressSaver. The static provide method does
 * the same for callers that already hold the dependencies.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.playback.CurrentMediaProvider;
import com.oblera.publishing.hermes.playback.PlaybackStateProvider;
import com.oblera.publishing.hermes.playback.progress.MediaProgressAppHandler;
import com.oblera.publishing.hermes.playback.progress.persistance.local.LocalDbMediaProgressStorage;
import com.oblera.publishing.hermes.playback.progress.persistance.remote.RemoteMediaProgressStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation only records Singleton for the graph. get itself keeps no instance and
 * builds a new MediaProgressSaver on each call, so any reuse depends on whoever holds this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MediaProgressModule_ProvideMediaProgressAppHandlerFactory implements Factory<MediaProgressAppHandler> {
  /**
   * These are providers rather than values, so nothing is built until get runs, and each call asks
   * every provider again.
   */
  private final Provider<LocalDbMediaProgressStorage> localProgressStorageProvider;

  private final Provider<RemoteMediaProgressStorage> remoteProgressStorageProvider;

  private final Provider<PlaybackStateProvider> playbackStateProviderProvider;

  private final Provider<CurrentMediaProvider> currentMediaProviderProvider;

  public MediaProgressModule_ProvideMediaProgressAppHandlerFactory(Provider<LocalDbMediaProgressStorage> localProgressStorageProvider, Provider<RemoteMediaProgressStorage> remoteProgressStorageProvider, Provider<PlaybackStateProvider> playbackStateProviderProvider, Provider<CurrentMediaProvider> currentMediaProviderProvider) {
    this.localProgressStorageProvider = localProgressStorageProvider;
    this.remoteProgressStorageProvider = remoteProgressStorageProvider;
    this.playbackStateProviderProvider = playbackStateProviderProvider;
    this.currentMediaProviderProvider = currentMediaProviderProvider;
  }

  @Override
  public MediaProgressAppHandler get() {
    // Arguments are resolved left to right in the order of the module method's parameters; if one
    // provider throws, the later ones are not asked.
    return provideMediaProgressAppHandler(localProgressStorageProvider.get(), remoteProgressStorageProvider.get(), playbackStateProviderProvider.get(), currentMediaProviderProvider.get());
  }

  public static MediaProgressModule_ProvideMediaProgressAppHandlerFactory create(Provider<LocalDbMediaProgressStorage> localProgressStorageProvider, Provider<RemoteMediaProgressStorage> remoteProgressStorageProvider, Provider<PlaybackStateProvider> playbackStateProviderProvider, Provider<CurrentMediaProvider> currentMediaProviderProvider) {
    return new MediaProgressModule_ProvideMediaProgressAppHandlerFactory(localProgressStorageProvider, remoteProgressStorageProvider, playbackStateProviderProvider, currentMediaProviderProvider);
  }

  public static MediaProgressAppHandler provideMediaProgressAppHandler(LocalDbMediaProgressStorage localProgressStorage, RemoteMediaProgressStorage remoteProgressStorage, PlaybackStateProvider playbackStateProvider, CurrentMediaProvider currentMediaProvider) {
    // Fails with a NullPointerException if the module method returns null, which its non-null
    // Kotlin return type rules out.
    return Preconditions.checkNotNullFromProvides(MediaProgressModule.INSTANCE.provideMediaProgressAppHandler(localProgressStorage, remoteProgressStorage, playbackStateProvider, currentMediaProvider));
  }
}
