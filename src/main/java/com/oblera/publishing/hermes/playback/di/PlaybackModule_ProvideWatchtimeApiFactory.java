/*
 * Supplies the watchtime API wrapped in a UserAuthenticableApiProvider, so callers receive a
 * wrapper around WatchtimeApi rather than the API itself. get() draws an OkHttpClient, the stream
 * configuration and a Moshi converter factory from its providers in that order. It hands them to
 * the PlaybackModule object's provideWatchtimeApi. The static create() and the constructor only
 * keep the providers for later.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider;
import com.oblera.publishing.hermes.core.stream.StreamConfiguration;
import com.oblera.publishing.hermes.playback.progress.persistance.remote.watchtime.WatchtimeApi;
import okhttp3.OkHttpClient;
import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: each request builds a new wrapper through the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideWatchtimeApiFactory implements Factory<UserAuthenticableApiProvider<WatchtimeApi>> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<StreamConfiguration> streamConfigurationProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public PlaybackModule_ProvideWatchtimeApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<StreamConfiguration> streamConfigurationProvider, Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.streamConfigurationProvider = streamConfigurationProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public UserAuthenticableApiProvider<WatchtimeApi> get() {
    // The client provider is asked first. An exception from any provider stops the build before
    // the module runs.
    return provideWatchtimeApi(okHttpClientProvider.get(), streamConfigurationProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static PlaybackModule_ProvideWatchtimeApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<StreamConfiguration> streamConfigurationProvider, Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new PlaybackModule_ProvideWatchtimeApiFactory(okHttpClientProvider, streamConfigurationProvider, moshiConverterFactoryProvider);
  }

  public static UserAuthenticableApiProvider<WatchtimeApi> provideWatchtimeApi(OkHttpClient okHttpClient, StreamConfiguration streamConfiguration, MoshiConverterFactory moshiConverterFactory) {
    // Only the wrapper is checked, not the WatchtimeApi inside it; a null wrapper throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideWatchtimeApi(okHttpClient, streamConfiguration, moshiConverterFactory));
  }
}
