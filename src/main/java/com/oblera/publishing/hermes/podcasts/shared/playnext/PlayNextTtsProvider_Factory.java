/*
 * Supplies a PlayNextTtsProvider by resolving its single PlayNextTtsFetcher dependency and calling
 * the constructor through newInstance; create wraps the fetcher provider for the graph.
 */
package com.oblera.publishing.hermes.podcasts.shared.playnext;

import com.oblera.publishing.hermes.podcasts.shared.controller.PlayNextTtsFetcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayNextTtsProvider_Factory implements Factory<PlayNextTtsProvider> {
  private final Provider<PlayNextTtsFetcher> playNextTtsFetcherProvider;

  public PlayNextTtsProvider_Factory(Provider<PlayNextTtsFetcher> playNextTtsFetcherProvider) {
    this.playNextTtsFetcherProvider = playNextTtsFetcherProvider;
  }

  @Override
  public PlayNextTtsProvider get() {
    // Nothing is cached here, so each call resolves the fetcher again and builds a new
    // PlayNextTtsProvider.
    return newInstance(playNextTtsFetcherProvider.get());
  }

  public static PlayNextTtsProvider_Factory create(
      Provider<PlayNextTtsFetcher> playNextTtsFetcherProvider) {
    return new PlayNextTtsProvider_Factory(playNextTtsFetcherProvider);
  }

  public static PlayNextTtsProvider newInstance(PlayNextTtsFetcher playNextTtsFetcher) {
    return new PlayNextTtsProvider(playNextTtsFetcher);
  }
}
