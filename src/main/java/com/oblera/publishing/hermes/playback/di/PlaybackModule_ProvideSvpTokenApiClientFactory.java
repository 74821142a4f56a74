/*
 * Supplies the SvpTokenApiClient binding from the same three inputs the related and watchtime API
 * factories take: an OkHttpClient, the stream configuration and a Moshi converter factory. get()
 * resolves them from its providers left to right and calls the PlaybackModule object's
 * provideSvpTokenApiClient, null-checking the result. The static provideSvpTokenApiClient is the
 * entry point for callers that hold plain values rather than providers.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.core.stream.StreamConfiguration;
import com.oblera.publishing.stream.client.token.SvpTokenApiClient;
import okhttp3.OkHttpClient;
import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope on this binding, so each request makes a new token client through the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideSvpTokenApiClientFactory implements Factory<SvpTokenApiClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<StreamConfiguration> streamConfigurationProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  /**
   * The constructor only stores the providers. A failing client or configuration therefore
   * surfaces at get(), not at construction.
   */
  public PlaybackModule_ProvideSvpTokenApiClientFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<StreamConfiguration> streamConfigurationProvider, Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.streamConfigurationProvider = streamConfigurationProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public SvpTokenApiClient get() {
    return provideSvpTokenApiClient(okHttpClientProvider.get(), streamConfigurationProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static PlaybackModule_ProvideSvpTokenApiClientFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<StreamConfiguration> streamConfigurationProvider, Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new PlaybackModule_ProvideSvpTokenApiClientFactory(okHttpClientProvider, streamConfigurationProvider, moshiConverterFactoryProvider);
  }

  public static SvpTokenApiClient provideSvpTokenApiClient(OkHttpClient okHttpClient, StreamConfiguration streamConfiguration, MoshiConverterFactory moshiConverterFactory) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideSvpTokenApiClient(okHttpClient, streamConfiguration, moshiConverterFactory));
  }
}
