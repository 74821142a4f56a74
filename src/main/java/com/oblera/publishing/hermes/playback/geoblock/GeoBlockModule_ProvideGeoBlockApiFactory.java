/*
 * Supplies the geo check's Retrofit API to Dagger's graph: get reads an OkHttpClient from its
 * provider and hands it to GeoBlockModule's provideGeoBlockApi.
 */
package com.oblera.publishing.hermes.playback.geoblock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GeoBlockModule_ProvideGeoBlockApiFactory implements Factory<GeoBlockApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public GeoBlockModule_ProvideGeoBlockApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GeoBlockApi get() {
    // Each call builds a new Retrofit and API, because no instance is kept between calls.
    return provideGeoBlockApi(okHttpClientProvider.get());
  }

  public static GeoBlockModule_ProvideGeoBlockApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new GeoBlockModule_ProvideGeoBlockApiFactory(okHttpClientProvider);
  }

  public static GeoBlockApi provideGeoBlockApi(OkHttpClient okHttpClient) {
    // A null from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(GeoBlockModule.INSTANCE.provideGeoBlockApi(okHttpClient));
  }
}
