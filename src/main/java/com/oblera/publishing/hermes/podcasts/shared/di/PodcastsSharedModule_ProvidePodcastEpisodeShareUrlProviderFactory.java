/*
 * Produces the PodcastEpisodeShareUrlProvider by calling
 * PodcastsSharedModule.providePodcastEpisodeShareUrlProvider with the episode share configuration
 * and an optional custom provider of the same type. get() resolves both inputs on each call and
 * delegates to the static method, which null-checks the module's result. Whether the Optional is
 * empty or present, this factory forwards it exactly as received and leaves the choice of what to
 * return to the module method.
 */
package com.oblera.publishing.hermes.podcasts.shared.di;

import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider;
import com.oblera.publishing.hermes.podcasts.shared.configuration.PodcastEpisodeSharedConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

public final class PodcastsSharedModule_ProvidePodcastEpisodeShareUrlProviderFactory implements Factory<PodcastEpisodeShareUrlProvider> {
  private final PodcastsSharedModule module;

  private final Provider<PodcastEpisodeSharedConfiguration> configurationProvider;

  /**
   * Its element type matches this factory's output type, but
   * Optional<PodcastEpisodeShareUrlProvider> is a separate binding key. It can therefore be filled
   * by another binding or left empty without clashing with the provider produced here.
   */
  private final Provider<Optional<PodcastEpisodeShareUrlProvider>> customPodcastEpisodeShareUrlProvider;

  public PodcastsSharedModule_ProvidePodcastEpisodeShareUrlProviderFactory(
      PodcastsSharedModule module,
      Provider<PodcastEpisodeSharedConfiguration> configurationProvider,
      Provider<Optional<PodcastEpisodeShareUrlProvider>> customPodcastEpisodeShareUrlProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.customPodcastEpisodeShareUrlProvider = customPodcastEpisodeShareUrlProvider;
  }

  @Override
  public PodcastEpisodeShareUrlProvider get() {
    return providePodcastEpisodeShareUrlProvider(module, configurationProvider.get(), customPodcastEpisodeShareUrlProvider.get());
  }

  public static PodcastsSharedModule_ProvidePodcastEpisodeShareUrlProviderFactory create(
      PodcastsSharedModule module,
      Provider<PodcastEpisodeSharedConfiguration> configurationProvider,
      Provider<Optional<PodcastEpisodeShareUrlProvider>> customPodcastEpisodeShareUrlProvider) {
    return new PodcastsSharedModule_ProvidePodcastEpisodeShareUrlProviderFactory(module, configurationProvider, customPodcastEpisodeShareUrlProvider);
  }

  public static PodcastEpisodeShareUrlProvider providePodcastEpisodeShareUrlProvider(
      PodcastsSharedModule instance, PodcastEpisodeSharedConfiguration configuration,
      Optional<PodcastEpisodeShareUrlProvider> customPodcastEpisodeShareUrlProvider) {
    // A null from the module method becomes an exception here instead of a null binding.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastEpisodeShareUrlProvider(configuration, customPodcastEpisodeShareUrlProvider));
  }
}
