/*
 * Provides Dagger with the ElementInitializer that the PodcastsSharedModule instance builds from
 * an AudioPlayNextManager. Each get() asks the provider for a manager and calls the module again,
 * so nothing is cached here. A null result from the module is rejected with an exception.
 */
package com.oblera.publishing.hermes.podcasts.shared.di;

import com.oblera.publishing.hermes.initialization.ElementInitializer;
import com.oblera.publishing.hermes.podcasts.shared.playnext.AudioPlayNextManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PodcastsSharedModule_ProvideAudioPlayNextInitializerFactory implements Factory<ElementInitializer> {
  /**
   * A module instance, not a singleton object, so whoever builds this factory must pass it in.
   */
  private final PodcastsSharedModule module;

  private final Provider<AudioPlayNextManager> audioPlayNextManagerProvider;

  public PodcastsSharedModule_ProvideAudioPlayNextInitializerFactory(PodcastsSharedModule module,
      Provider<AudioPlayNextManager> audioPlayNextManagerProvider) {
    this.module = module;
    this.audioPlayNextManagerProvider = audioPlayNextManagerProvider;
  }

  /**
   * The manager is resolved now, not when the factory is built.
   */
  @Override
  public ElementInitializer get() {
    return provideAudioPlayNextInitializer(module, audioPlayNextManagerProvider.get());
  }

  public static PodcastsSharedModule_ProvideAudioPlayNextInitializerFactory create(
      PodcastsSharedModule module, Provider<AudioPlayNextManager> audioPlayNextManagerProvider) {
    return new PodcastsSharedModule_ProvideAudioPlayNextInitializerFactory(module, audioPlayNextManagerProvider);
  }

  public static ElementInitializer provideAudioPlayNextInitializer(PodcastsSharedModule instance,
      AudioPlayNextManager audioPlayNextManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioPlayNextInitializer(audioPlayNextManager));
  }
}
