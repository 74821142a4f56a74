/*
 * Supplies the MediaItemConverter built by PlaybackModule.provideMediaItemConverter from four
 * collaborators: a StreamUrlCreator, a CustomPropertiesCreator, a StreamVMAPUrlProvider and a
 * MediaItemCreator. The factory holds a provider for each one and resolves all four on every
 * get(), then hands them to the module's single INSTANCE. Nothing is cached here, so repeated
 * get() calls invoke the module again each time.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider;
import com.oblera.publishing.hermes.playback.MediaItemConverter;
import com.oblera.publishing.hermes.playback.MediaItemCreator;
import com.oblera.publishing.hermes.playback.control.CustomPropertiesCreator;
import com.oblera.publishing.stream.client.android.video.StreamUrlCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackModule_ProvideMediaItemConverterFactory implements Factory<MediaItemConverter> {
  private final Provider<StreamUrlCreator> streamUrlCreatorProvider;

  private final Provider<CustomPropertiesCreator> customPropertiesCreatorProvider;

  private final Provider<StreamVMAPUrlProvider> vmapUrlProvider;

  private final Provider<MediaItemCreator> mediaItemCreatorProvider;

  public PlaybackModule_ProvideMediaItemConverterFactory(
      Provider<StreamUrlCreator> streamUrlCreatorProvider,
      Provider<CustomPropertiesCreator> customPropertiesCreatorProvider,
      Provider<StreamVMAPUrlProvider> vmapUrlProvider,
      Provider<MediaItemCreator> mediaItemCreatorProvider) {
    this.streamUrlCreatorProvider = streamUrlCreatorProvider;
    this.customPropertiesCreatorProvider = customPropertiesCreatorProvider;
    this.vmapUrlProvider = vmapUrlProvider;
    this.mediaItemCreatorProvider = mediaItemCreatorProvider;
  }

  @Override
  public MediaItemConverter get() {
    // The four arguments are resolved left to right before the module runs. If any provider
    // throws, no converter is built and the later providers are not called.
    return provideMediaItemConverter(streamUrlCreatorProvider.get(), customPropertiesCreatorProvider.get(), vmapUrlProvider.get(), mediaItemCreatorProvider.get());
  }

  public static PlaybackModule_ProvideMediaItemConverterFactory create(
      Provider<StreamUrlCreator> streamUrlCreatorProvider,
      Provider<CustomPropertiesCreator> customPropertiesCreatorProvider,
      Provider<StreamVMAPUrlProvider> vmapUrlProvider,
      Provider<MediaItemCreator> mediaItemCreatorProvider) {
    return new PlaybackModule_ProvideMediaItemConverterFactory(streamUrlCreatorProvider, customPropertiesCreatorProvider, vmapUrlProvider, mediaItemCreatorProvider);
  }

  public static MediaItemConverter provideMediaItemConverter(StreamUrlCreator streamUrlCreator,
      CustomPropertiesCreator customPropertiesCreator, StreamVMAPUrlProvider vmapUrlProvider,
      MediaItemCreator mediaItemCreator) {
    // A null converter from the module raises a NullPointerException here. Callers that already
    // hold all four objects can call this static method and bypass the providers.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideMediaItemConverter(streamUrlCreator, customPropertiesCreator, vmapUrlProvider, mediaItemCreator));
  }
}
