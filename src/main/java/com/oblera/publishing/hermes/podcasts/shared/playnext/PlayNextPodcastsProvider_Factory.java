/*
 * Makes a PlayNextPodcastsProvider from a PlayNextPodcastsFetcher and a PlayNextPodcastSorter.
 * get() resolves the fetcher first and then the sorter, and passes both to newInstance, which
 * calls the constructor directly. The factory holds only the two providers, so each get() returns
 * a new PlayNextPodcastsProvider.
 */
package com.oblera.publishing.hermes.podcasts.shared.playnext;

import com.oblera.publishing.hermes.podcasts.shared.controller.PlayNextPodcastsFetcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayNextPodcastsProvider_Factory implements Factory<PlayNextPodcastsProvider> {
  private final Provider<PlayNextPodcastsFetcher> playNextPodcastsFetcherProvider;

  private final Provider<PlayNextPodcastSorter> playNextPodcastSorterProvider;

  public PlayNextPodcastsProvider_Factory(
      Provider<PlayNextPodcastsFetcher> playNextPodcastsFetcherProvider,
      Provider<PlayNextPodcastSorter> playNextPodcastSorterProvider) {
    this.playNextPodcastsFetcherProvider = playNextPodcastsFetcherProvider;
    this.playNextPodcastSorterProvider = playNextPodcastSorterProvider;
  }

  @Override
  public PlayNextPodcastsProvider get() {
    // If either provider throws, the exception propagates out of get() and no
    // PlayNextPodcastsProvider is created. If the sorter is the one that fails, the fetcher has
    // already been resolved.
    return newInstance(playNextPodcastsFetcherProvider.get(), playNextPodcastSorterProvider.get());
  }

  public static PlayNextPodcastsProvider_Factory create(
      Provider<PlayNextPodcastsFetcher> playNextPodcastsFetcherProvider,
      Provider<PlayNextPodcastSorter> playNextPodcastSorterProvider) {
    return new PlayNextPodcastsProvider_Factory(playNextPodcastsFetcherProvider, playNextPodcastSorterProvider);
  }

  public static PlayNextPodcastsProvider newInstance(
      PlayNextPodcastsFetcher playNextPodcastsFetcher,
      PlayNextPodcastSorter playNextPodcastSorter) {
    return new PlayNextPodcastsProvider(playNextPodcastsFetcher, playNextPodcastSorter);
  }
}
