package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.stream.client.StreamClient;
import com.oblera.publishing.stream.client.endpoint.AssetsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideAssetsApiFactory implements Factory<AssetsApi> {
  private final Provider<StreamClient> streamClientProvider;

  public PlaybackModule_ProvideAssetsApiFactory(Provider<StreamClient> streamClientProvider) {
    this.streamClientProvider = streamClientProvider;
  }

  @Override
  public AssetsApi get() {
    return provideAssetsApi(streamClientProvider.get());
  }

  public static PlaybackModule_ProvideAssetsApiFactory create(Provider<StreamClient> streamClientProvider) {
    return new PlaybackModule_ProvideAssetsApiFactory(streamClientProvider);
  }

  public static AssetsApi provideAssetsApi(StreamClient streamClient) {
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideAssetsApi(streamClient));
  }
}
