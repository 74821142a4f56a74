/*
 * Produces a PodcastsController by gathering six inputs from providers, namely a media repository,
 * three stream endpoint clients, a stream configuration and a tokenizer. It then hands them to the
 * podcasts module's providePodcastsController method. The factory keeps no instance between calls,
 * so each get() pulls all six inputs again and asks the module for a new controller. The static
 * providePodcastsController method lets the same null-checked call be made with values already in
 * hand.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.core.media.repository.MediaRepository;
import com.oblera.publishing.hermes.podcasts.controller.PodcastsController;
import com.oblera.publishing.stream.client.endpoint.AssetsApi;
import com.oblera.publishing.stream.client.endpoint.CategoriesApi;
import com.oblera.publishing.stream.client.endpoint.PlaylistApi;
import com.oblera.publishing.stream.client.secure.Tokenizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsCommonModule_ProvidePodcastsControllerFactory implements Factory<PodcastsController> {
  private final PodcastsCommonModule module;

  /**
   * Each of the six provider fields maps to one parameter of the module method, in the same order
   * they are declared here.
   */
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<AssetsApi> assetsApiProvider;

  private final Provider<PlaylistApi> playlistApiProvider;

  private final Provider<CategoriesApi> categoriesApiProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  private final Provider<Tokenizer> tokenizerProvider;

  /**
   * Only stores references; no provider is called until get().
   */
  public PodcastsCommonModule_ProvidePodcastsControllerFactory(PodcastsCommonModule module,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<AssetsApi> assetsApiProvider,
      Provider<PlaylistApi> playlistApiProvider, Provider<CategoriesApi> categoriesApiProvider,
      Provider<StreamConfig> streamConfigProvider, Provider<Tokenizer> tokenizerProvider) {
    this.module = module;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.assetsApiProvider = assetsApiProvider;
    this.playlistApiProvider = playlistApiProvider;
    this.categoriesApiProvider = categoriesApiProvider;
    this.streamConfigProvider = streamConfigProvider;
    this.tokenizerProvider = tokenizerProvider;
  }

  @Override
  public PodcastsController get() {
    // The six get() calls run left to right, so the repository is resolved first and the tokenizer
    // last; a failure in an earlier provider stops the later ones from running.
    return providePodcastsController(module, mediaRepositoryProvider.get(), assetsApiProvider.get(), playlistApiProvider.get(), categoriesApiProvider.get(), streamConfigProvider.get(), tokenizerProvider.get());
  }

  public static PodcastsCommonModule_ProvidePodcastsControllerFactory create(
      PodcastsCommonModule module, Provider<MediaRepository> mediaRepositoryProvider,
      Provider<AssetsApi> assetsApiProvider, Provider<PlaylistApi> playlistApiProvider,
      Provider<CategoriesApi> categoriesApiProvider, Provider<StreamConfig> streamConfigProvider,
      Provider<Tokenizer> tokenizerProvider) {
    return new PodcastsCommonModule_ProvidePodcastsControllerFactory(module, mediaRepositoryProvider, assetsApiProvider, playlistApiProvider, categoriesApiProvider, streamConfigProvider, tokenizerProvider);
  }

  /**
   * Parameter names differ from the provider names (assetsClient for the AssetsApi, for example)
   * but the positions line up with get().
   */
  public static PodcastsController providePodcastsController(PodcastsCommonModule instance,
      MediaRepository mediaRepository, AssetsApi assetsClient, PlaylistApi playlistsClient,
      CategoriesApi categoriesClient, StreamConfig streamConfig, Tokenizer tokenizer) {
    // Throws a NullPointerException if the module returns null, so a null controller never leaves
    // this factory.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastsController(mediaRepository, assetsClient, playlistsClient, categoriesClient, streamConfig, tokenizer));
  }
}
