/*
 * Supplies the RelatedBffApi binding from an OkHttpClient, the stream configuration and a Moshi
 * converter factory. get() draws these from its three providers in that order, then calls the
 * PlaybackModule object's provideRelatedBffApi. create() and the constructor only keep the
 * providers. The static provideRelatedBffApi serves callers that already hold the three values.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.core.stream.StreamConfiguration;
import com.oblera.publishing.stream.client.endpoint.RelatedBffApi;
import okhttp3.OkHttpClient;
import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each request for this binding calls get() again. Each call builds a new
 * API object with whatever client and configuration the providers return at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideRelatedBffApiFactory implements Factory<RelatedBffApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<StreamConfiguration> streamConfigurationProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public PlaybackModule_ProvideRelatedBffApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<StreamConfiguration> streamConfigurationProvider, Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.streamConfigurationProvider = streamConfigurationProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public RelatedBffApi get() {
    return provideRelatedBffApi(okHttpClientProvider.get(), streamConfigurationProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static PlaybackModule_ProvideRelatedBffApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<StreamConfiguration> streamConfigurationProvider, Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new PlaybackModule_ProvideRelatedBffApiFactory(okHttpClientProvider, streamConfigurationProvider, moshiConverterFactoryProvider);
  }

  public static RelatedBffApi provideRelatedBffApi(OkHttpClient okHttpClient, StreamConfiguration streamConfiguration, MoshiConverterFactory moshiConverterFactory) {
    // A null API from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideRelatedBffApi(okHttpClient, streamConfiguration, moshiConverterFactory));
  }
}
