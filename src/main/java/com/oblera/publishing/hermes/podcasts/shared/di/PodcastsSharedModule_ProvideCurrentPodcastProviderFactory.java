/*
 * Supplies a CurrentPodcastProvider by passing a PlaybackStateProvider and a CurrentMediaProvider
 * to PodcastsSharedModule.provideCurrentPodcastProvider. get() resolves both providers, playback
 * state first and current media second by Java's left-to-right argument order. It then routes
 * through the static method, so direct callers and the graph share one null-checked path. No
 * instance is held between calls.
 */
package com.oblera.publishing.hermes.podcasts.shared.di;

import com.oblera.publishing.hermes.playback.CurrentMediaProvider;
import com.oblera.publishing.hermes.playback.PlaybackStateProvider;
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PodcastsSharedModule_ProvideCurrentPodcastProviderFactory implements Factory<CurrentPodcastProvider> {
  /**
   * The module object is kept because provideCurrentPodcastProvider is an instance method on it.
   */
  private final PodcastsSharedModule module;

  private final Provider<PlaybackStateProvider> playbackStateProvider;

  private final Provider<CurrentMediaProvider> currentMediaProvider;

  public PodcastsSharedModule_ProvideCurrentPodcastProviderFactory(PodcastsSharedModule module,
      Provider<PlaybackStateProvider> playbackStateProvider,
      Provider<CurrentMediaProvider> currentMediaProvider) {
    this.module = module;
    this.playbackStateProvider = playbackStateProvider;
    this.currentMediaProvider = currentMediaProvider;
  }

  @Override
  public CurrentPodcastProvider get() {
    return provideCurrentPodcastProvider(module, playbackStateProvider.get(), currentMediaProvider.get());
  }

  public static PodcastsSharedModule_ProvideCurrentPodcastProviderFactory create(
      PodcastsSharedModule module, Provider<PlaybackStateProvider> playbackStateProvider,
      Provider<CurrentMediaProvider> currentMediaProvider) {
    return new PodcastsSharedModule_ProvideCurrentPodcastProviderFactory(module, playbackStateProvider, currentMediaProvider);
  }

  public static CurrentPodcastProvider provideCurrentPodcastProvider(
      PodcastsSharedModule instance, PlaybackStateProvider playbackStateProvider,
      CurrentMediaProvider currentMediaProvider) {
    // checkNotNullFromProvides throws if the module returns null, so consumers of
    // CurrentPodcastProvider never receive a null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentPodcastProvider(playbackStateProvider, currentMediaProvider));
  }
}
