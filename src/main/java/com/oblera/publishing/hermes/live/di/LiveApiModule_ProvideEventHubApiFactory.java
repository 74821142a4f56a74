/*
 * Builds the client from an OkHttp client, the topic prefix and the JSON codec by passing them to
 * LiveApiModule's provideEventHubApi; the three providers are held and queried only when get runs.
 */
package com.oblera.publishing.hermes.live.di;

import com.oblera.publishing.hermes.live.api.EventHubApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;

/**
 * Supplies the event hub client.
 */
public final class LiveApiModule_ProvideEventHubApiFactory implements Factory<EventHubApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<String> topicPrefixProvider;
  private final Provider<Json> jsonProvider;

  public LiveApiModule_ProvideEventHubApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<String> topicPrefixProvider, Provider<Json> jsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.topicPrefixProvider = topicPrefixProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public EventHubApi get() {
    // Each call pulls all three dependencies anew and calls the module again, so the factory
    // itself caches no client.
    return provideEventHubApi(okHttpClientProvider.get(), topicPrefixProvider.get(), jsonProvider.get());
  }

  /**
   * Adds nothing beyond the constructor; it is the entry point the wiring code uses.
   */
  public static LiveApiModule_ProvideEventHubApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<String> topicPrefixProvider, Provider<Json> jsonProvider) {
    return new LiveApiModule_ProvideEventHubApiFactory(okHttpClientProvider, topicPrefixProvider, jsonProvider);
  }

  public static EventHubApi provideEventHubApi(OkHttpClient okHttpClient, String topicPrefix, Json json) {
    // A null client from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LiveApiModule.INSTANCE.provideEventHubApi(okHttpClient, topicPrefix, json));
  }
}
