/*
 * Builds the LiveApi for injection: get() reads the OkHttpClient, the Json instance and the
 * LiveApiUrlProvider from their providers and passes them to LiveApiModule's provideLiveApi. The
 * factory keeps no cached result, so each get() reads the three providers again and calls the
 * module again. The URL provider it reads comes from the URL-provider factory, which derives it
 * from the live environment.
 */
package com.oblera.publishing.hermes.live.di;

import com.oblera.publishing.hermes.live.api.LiveApi;
import com.oblera.publishing.hermes.live.api.LiveApiUrlProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;

/**
 * Supplies the live blog API on the app's HTTP client.
 */
public final class LiveApiModule_ProvideLiveApiFactory implements Factory<LiveApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Json> jsonProvider;
  private final Provider<LiveApiUrlProvider> liveApiUrlProviderProvider;

  public LiveApiModule_ProvideLiveApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider, Provider<LiveApiUrlProvider> liveApiUrlProviderProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
    this.liveApiUrlProviderProvider = liveApiUrlProviderProvider;
  }

  @Override
  public LiveApi get() {
    return provideLiveApi(okHttpClientProvider.get(), jsonProvider.get(), liveApiUrlProviderProvider.get());
  }

  public static LiveApiModule_ProvideLiveApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider, Provider<LiveApiUrlProvider> liveApiUrlProviderProvider) {
    return new LiveApiModule_ProvideLiveApiFactory(okHttpClientProvider, jsonProvider, liveApiUrlProviderProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
   * caller receives a null LiveApi.
   */
  public static LiveApi provideLiveApi(OkHttpClient okHttpClient, Json json, LiveApiUrlProvider liveApiUrlProvider) {
    return Preconditions.checkNotNullFromProvides(LiveApiModule.INSTANCE.provideLiveApi(okHttpClient, json, liveApiUrlProvider));
  }
}
