/*
 * Turns the playlist fragment, a podcasts controller and an episode converter into a
 * PodcastsPlaylistViewModelFactory by handing all three to PodcastsPlaylistModule.INSTANCE. get
 * draws one value from each of the three stored providers and routes them through the static
 * method. That method checks the module's result for null before returning it.
 */
package com.oblera.publishing.hermes.podcasts.all;

import com.oblera.publishing.article.PodcastEpisodeConverter;
import com.oblera.publishing.hermes.podcasts.controller.PodcastsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the PodcastsPlaylistViewModelFactory that the fragment's members injector assigns.
 */
public final class PodcastsPlaylistModule_ProvidePodcastsPlaylistViewModelFactoryFactory implements Factory<PodcastsPlaylistViewModelFactory> {
  /**
   * The fragment itself is one of the inputs, so a fragment instance must be available from this
   * provider whenever the view model factory is built.
   */
  private final Provider<PodcastsPlaylistFragment> podcastsPlaylistFragmentProvider;

  private final Provider<PodcastsController> podcastsControllerProvider;

  private final Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider;

  public PodcastsPlaylistModule_ProvidePodcastsPlaylistViewModelFactoryFactory(
      Provider<PodcastsPlaylistFragment> podcastsPlaylistFragmentProvider,
      Provider<PodcastsController> podcastsControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider) {
    this.podcastsPlaylistFragmentProvider = podcastsPlaylistFragmentProvider;
    this.podcastsControllerProvider = podcastsControllerProvider;
    this.podcastEpisodeConverterProvider = podcastEpisodeConverterProvider;
  }

  @Override
  public PodcastsPlaylistViewModelFactory get() {
    // Arguments are fetched in the order fragment, controller, converter; a failure in an earlier
    // get stops the later ones from being queried.
    return providePodcastsPlaylistViewModelFactory(podcastsPlaylistFragmentProvider.get(), podcastsControllerProvider.get(), podcastEpisodeConverterProvider.get());
  }

  public static PodcastsPlaylistModule_ProvidePodcastsPlaylistViewModelFactoryFactory create(
      Provider<PodcastsPlaylistFragment> podcastsPlaylistFragmentProvider,
      Provider<PodcastsController> podcastsControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider) {
    return new PodcastsPlaylistModule_ProvidePodcastsPlaylistViewModelFactoryFactory(podcastsPlaylistFragmentProvider, podcastsControllerProvider, podcastEpisodeConverterProvider);
  }

  public static PodcastsPlaylistViewModelFactory providePodcastsPlaylistViewModelFactory(
      PodcastsPlaylistFragment podcastsPlaylistFragment, PodcastsController podcastsController,
      PodcastEpisodeConverter podcastEpisodeConverter) {
    // This static method can be called directly with existing objects and still applies the same
    // null check, throwing NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(PodcastsPlaylistModule.INSTANCE.providePodcastsPlaylistViewModelFactory(podcastsPlaylistFragment, podcastsController, podcastEpisodeConverter));
  }
}
