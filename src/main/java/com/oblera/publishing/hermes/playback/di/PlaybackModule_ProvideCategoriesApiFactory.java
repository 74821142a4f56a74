package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.stream.client.StreamClient;
import com.oblera.publishing.stream.client.endpoint.CategoriesApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideCategoriesApiFactory implements Factory<CategoriesApi> {
  private final Provider<StreamClient> streamClientProvider;

  public PlaybackModule_ProvideCategoriesApiFactory(Provider<StreamClient> streamClientProvider) {
    this.streamClientProvider = streamClientProvider;
  }

  @Override
  public CategoriesApi get() {
    return provideCategoriesApi(streamClientProvider.get());
  }

  public static PlaybackModule_ProvideCategoriesApiFactory create(Provider<StreamClient> streamClientProvider) {
    return new PlaybackModule_ProvideCategoriesApiFactory(streamClientProvider);
  }

  public static CategoriesApi provideCategoriesApi(StreamClient streamClient) {
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideCategoriesApi(streamClient));
  }
}
