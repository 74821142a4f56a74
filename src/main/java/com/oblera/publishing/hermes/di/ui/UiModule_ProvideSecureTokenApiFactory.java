/*
 * Builds a SecureTokenApi from an OkHttpClient and a StreamConfiguration, each fetched from its
 * own provider at the moment get() runs. get() keeps no result, so two calls mean two module calls
 * and possibly two distinct instances.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.core.stream.StreamConfiguration;
import com.oblera.publishing.stream.client.endpoint.SecureTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class UiModule_ProvideSecureTokenApiFactory implements Factory<SecureTokenApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<StreamConfiguration> streamConfigurationProvider;

  public UiModule_ProvideSecureTokenApiFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<StreamConfiguration> streamConfigurationProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.streamConfigurationProvider = streamConfigurationProvider;
  }

  @Override
  public SecureTokenApi get() {
    // Java evaluates arguments left to right, so the HTTP client is obtained before the stream
    // configuration, and the pair is passed on in that same order.
    return provideSecureTokenApi(okHttpClientProvider.get(), streamConfigurationProvider.get());
  }

  public static UiModule_ProvideSecureTokenApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<StreamConfiguration> streamConfigurationProvider) {
    return new UiModule_ProvideSecureTokenApiFactory(okHttpClientProvider, streamConfigurationProvider);
  }

  public static SecureTokenApi provideSecureTokenApi(OkHttpClient okHttpClient,
      StreamConfiguration streamConfiguration) {
    // A null from the module aborts here with a NullPointerException instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideSecureTokenApi(
        okHttpClient, streamConfiguration));
  }
}
