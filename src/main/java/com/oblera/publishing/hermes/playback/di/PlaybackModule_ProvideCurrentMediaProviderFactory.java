/*
 * Supplies CurrentMediaProvider by asking its provider for the implementation on each get and
 * passing it through the module method, which returns it unchanged. The static method does the
 * same for a caller that already holds the implementation.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.playback.CurrentMediaProvider;
import com.oblera.publishing.hermes.playback.CurrentMediaProviderImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so this factory adds no caching; whether callers share one implementation
 * depends on the implementation's own binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideCurrentMediaProviderFactory implements Factory<CurrentMediaProvider> {
  private final Provider<CurrentMediaProviderImpl> currentMediaProviderProvider;

  public PlaybackModule_ProvideCurrentMediaProviderFactory(Provider<CurrentMediaProviderImpl> currentMediaProviderProvider) {
    this.currentMediaProviderProvider = currentMediaProviderProvider;
  }

  @Override
  public CurrentMediaProvider get() {
    // The implementation is fetched on each call, never at construction, so building this factory
    // resolves nothing.
    return provideCurrentMediaProvider(currentMediaProviderProvider.get());
  }

  public static PlaybackModule_ProvideCurrentMediaProviderFactory create(Provider<CurrentMediaProviderImpl> currentMediaProviderProvider) {
    return new PlaybackModule_ProvideCurrentMediaProviderFactory(currentMediaProviderProvider);
  }

  public static CurrentMediaProvider provideCurrentMediaProvider(CurrentMediaProviderImpl currentMediaProvider) {
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideCurrentMediaProvider(currentMediaProvider));
  }
}
