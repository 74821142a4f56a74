/*
 * Builds a MediaController from four dependencies: a MediaRepository, an IrisApi, a RelatedApi and
 * a Configuration. get() resolves each one from its provider and forwards them through the static
 * provideMediaController. That method delegates to ControllerModule.INSTANCE and rejects a null
 * result. The constructor and create() only store the providers, so nothing is resolved until
 * get() runs.
 */
package com.oblera.publishing.hermes.di.android.controller;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.media.controller.MediaController;
import com.oblera.publishing.hermes.core.media.repository.MediaRepository;
import com.oblera.publishing.iris.IrisApi;
import com.oblera.publishing.stream.client.endpoint.RelatedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideMediaControllerFactory implements Factory<MediaController> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<IrisApi> irisApiProvider;

  private final Provider<RelatedApi> relatedApiProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * The factory holds providers, not their values, so building it does not yet produce a
   * repository, an API client or a configuration.
   */
  public ControllerModule_ProvideMediaControllerFactory(
      Provider<MediaRepository> mediaRepositoryProvider, Provider<IrisApi> irisApiProvider,
      Provider<RelatedApi> relatedApiProvider, Provider<Configuration> configurationProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.irisApiProvider = irisApiProvider;
    this.relatedApiProvider = relatedApiProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MediaController get() {
    // Arguments are evaluated left to right, so the providers are asked in the order repository,
    // IrisApi, RelatedApi, configuration. If one provider throws, the later ones are never called.
    return provideMediaController(mediaRepositoryProvider.get(), irisApiProvider.get(), relatedApiProvider.get(), configurationProvider.get());
  }

  public static ControllerModule_ProvideMediaControllerFactory create(
      Provider<MediaRepository> mediaRepositoryProvider, Provider<IrisApi> irisApiProvider,
      Provider<RelatedApi> relatedApiProvider, Provider<Configuration> configurationProvider) {
    return new ControllerModule_ProvideMediaControllerFactory(mediaRepositoryProvider, irisApiProvider, relatedApiProvider, configurationProvider);
  }

  public static MediaController provideMediaController(MediaRepository mediaRepository,
      IrisApi irisApi, RelatedApi relatedApi, Configuration config) {
    // The Configuration argument goes to the module as config. A null return from the module
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ControllerModule.INSTANCE.provideMediaController(mediaRepository, irisApi, relatedApi, config));
  }
}
