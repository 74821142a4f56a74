/*
 * Builds VideoObjectToMediaComponentConverter objects for Dagger from three dependencies: a
 * VideoObjectToMediaMapper, a MediaController and a StreamConfig. The factory keeps a Provider for
 * each and resolves all three only inside get(). It then calls newInstance, which passes them to
 * the converter's constructor in the same order. StreamConfig is the type
 * AssetEntityToRelatedMediaMapper_Factory also uses, each factory asking its own provider for it.
 */
package com.oblera.publishing.hermes.playback.converters;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.playback.controller.MediaController;
import com.oblera.publishing.hermes.playback.mappers.VideoObjectToMediaMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoObjectToMediaComponentConverter_Factory implements Factory<VideoObjectToMediaComponentConverter> {
  private final Provider<VideoObjectToMediaMapper> videoObjectToMediaMapperProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  public VideoObjectToMediaComponentConverter_Factory(
      Provider<VideoObjectToMediaMapper> videoObjectToMediaMapperProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<StreamConfig> streamConfigProvider) {
    this.videoObjectToMediaMapperProvider = videoObjectToMediaMapperProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.streamConfigProvider = streamConfigProvider;
  }

  @Override
  public VideoObjectToMediaComponentConverter get() {
    // Providers are queried left to right: mapper, then controller, then stream config. If one
    // throws, the ones after it are not called and no converter is built.
    return newInstance(videoObjectToMediaMapperProvider.get(), mediaControllerProvider.get(), streamConfigProvider.get());
  }

  public static VideoObjectToMediaComponentConverter_Factory create(
      Provider<VideoObjectToMediaMapper> videoObjectToMediaMapperProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<StreamConfig> streamConfigProvider) {
    return new VideoObjectToMediaComponentConverter_Factory(videoObjectToMediaMapperProvider, mediaControllerProvider, streamConfigProvider);
  }

  // Static path that builds the converter without Provider wrappers, handing the three arguments
  // to the constructor in the order given.
  public static VideoObjectToMediaComponentConverter newInstance(
      VideoObjectToMediaMapper videoObjectToMediaMapper, MediaController mediaController,
      StreamConfig streamConfig) {
    return new VideoObjectToMediaComponentConverter(videoObjectToMediaMapper, mediaController, streamConfig);
  }
}
