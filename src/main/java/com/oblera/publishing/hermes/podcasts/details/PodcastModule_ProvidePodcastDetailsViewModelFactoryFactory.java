package com.oblera.publishing.hermes.podcasts.details;

import com.oblera.publishing.article.PodcastEpisodeConverter;
import com.oblera.publishing.article.component.podcast.PodcastImageProvider;
import com.oblera.publishing.hermes.podcasts.controller.PodcastsController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastModule_ProvidePodcastDetailsViewModelFactoryFactory implements Factory<PodcastDetailsViewModelFactory> {
  private final Provider<PodcastDetailsFragment> podcastDetailsFragmentProvider;

  private final Provider<PodcastsController> podcastsControllerProvider;

  private final Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider;

  private final Provider<PodcastImageProvider> podcastImageProvider;

  public PodcastModule_ProvidePodcastDetailsViewModelFactoryFactory(
      Provider<PodcastDetailsFragment> podcastDetailsFragmentProvider,
      Provider<PodcastsController> podcastsControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<PodcastImageProvider> podcastImageProvider) {
    this.podcastDetailsFragmentProvider = podcastDetailsFragmentProvider;
    this.podcastsControllerProvider = podcastsControllerProvider;
    this.podcastEpisodeConverterProvider = podcastEpisodeConverterProvider;
    this.podcastImageProvider = podcastImageProvider;
  }

  @Override
  public PodcastDetailsViewModelFactory get() {
    return providePodcastDetailsViewModelFactory(podcastDetailsFragmentProvider.get(), podcastsControllerProvider.get(), podcastEpisodeConverterProvider.get(), podcastImageProvider.get());
  }

  public static PodcastModule_ProvidePodcastDetailsViewModelFactoryFactory create(
      Provider<PodcastDetailsFragment> podcastDetailsFragmentProvider,
      Provider<PodcastsController> podcastsControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<PodcastImageProvider> podcastImageProvider) {
    return new PodcastModule_ProvidePodcastDetailsViewModelFactoryFactory(podcastDetailsFragmentProvider, podcastsControllerProvider, podcastEpisodeConverterProvider, podcastImageProvider);
  }

  public static PodcastDetailsViewModelFactory providePodcastDetailsViewModelFactory(
      PodcastDetailsFragment podcastDetailsFragment, PodcastsController podcastsController,
      PodcastEpisodeConverter podcastEpisodeConverter, PodcastImageProvider podcastImageProvider) {
    return Preconditions.checkNotNullFromProvides(PodcastModule.INSTANCE.providePodcastDetailsViewModelFactory(podcastDetailsFragment, podcastsController, podcastEpisodeConverter, podcastImageProvider));
  }
}
