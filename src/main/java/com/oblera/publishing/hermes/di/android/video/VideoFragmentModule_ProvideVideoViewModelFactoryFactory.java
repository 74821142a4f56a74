/*
 * Produces the video view-model factory from four collaborators: a media controller, a tokenizer,
 * a VAST URL provider and a stream configuration. The constructor and create only store the
 * providers, and nothing is resolved until get runs. get fetches all four in declaration order and
 * passes them to the static provideVideoViewModelFactory. That method asks the video fragment
 * module to build the result and throws if the module returns null.
 */
package com.oblera.publishing.hermes.di.android.video;

import com.oblera.publishing.hermes.core.ads.VastUrlProvider;
import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.core.media.controller.MediaController;
import com.oblera.publishing.hermes.video.VideoViewModelFactory;
import com.oblera.publishing.stream.client.secure.Tokenizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoFragmentModule_ProvideVideoViewModelFactoryFactory implements Factory<VideoViewModelFactory> {
  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<Tokenizer> tokenizerProvider;

  /**
   * Unlike the other fields, this name has no extra Provider suffix. It holds a Provider of
   * VastUrlProvider, not the VastUrlProvider itself; calling get on it yields the object that is
   * passed on.
   */
  private final Provider<VastUrlProvider> vastUrlProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  public VideoFragmentModule_ProvideVideoViewModelFactoryFactory(
      Provider<MediaController> mediaControllerProvider, Provider<Tokenizer> tokenizerProvider,
      Provider<VastUrlProvider> vastUrlProvider, Provider<StreamConfig> streamConfigProvider) {
    this.mediaControllerProvider = mediaControllerProvider;
    this.tokenizerProvider = tokenizerProvider;
    this.vastUrlProvider = vastUrlProvider;
    this.streamConfigProvider = streamConfigProvider;
  }

  @Override
  public VideoViewModelFactory get() {
    // The module is called on every get, because this class keeps no reference to earlier results.
    return provideVideoViewModelFactory(mediaControllerProvider.get(), tokenizerProvider.get(), vastUrlProvider.get(), streamConfigProvider.get());
  }

  public static VideoFragmentModule_ProvideVideoViewModelFactoryFactory create(
      Provider<MediaController> mediaControllerProvider, Provider<Tokenizer> tokenizerProvider,
      Provider<VastUrlProvider> vastUrlProvider, Provider<StreamConfig> streamConfigProvider) {
    return new VideoFragmentModule_ProvideVideoViewModelFactoryFactory(mediaControllerProvider, tokenizerProvider, vastUrlProvider, streamConfigProvider);
  }

  public static VideoViewModelFactory provideVideoViewModelFactory(
      MediaController mediaController, Tokenizer tokenizer, VastUrlProvider vastUrlProvider,
      StreamConfig streamConfig) {
    return Preconditions.checkNotNullFromProvides(VideoFragmentModule.INSTANCE.provideVideoViewModelFactory(mediaController, tokenizer, vastUrlProvider, streamConfig));
  }
}
