package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.playback.MediaItemConverter;
import com.oblera.publishing.hermes.playback.MediaItemProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideMediaItemProviderFactory implements Factory<MediaItemProvider> {
  private final Provider<MediaItemConverter> mediaItemConverterProvider;

  public PlaybackModule_ProvideMediaItemProviderFactory(Provider<MediaItemConverter> mediaItemConverterProvider) {
    this.mediaItemConverterProvider = mediaItemConverterProvider;
  }

  @Override
  public MediaItemProvider get() {
    return provideMediaItemProvider(mediaItemConverterProvider.get());
  }

  public static PlaybackModule_ProvideMediaItemProviderFactory create(Provider<MediaItemConverter> mediaItemConverterProvider) {
    return new PlaybackModule_ProvideMediaItemProviderFactory(mediaItemConverterProvider);
  }

  public static MediaItemProvider provideMediaItemProvider(MediaItemConverter mediaItemConverter) {
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideMediaItemProvider(mediaItemConverter));
  }
}
