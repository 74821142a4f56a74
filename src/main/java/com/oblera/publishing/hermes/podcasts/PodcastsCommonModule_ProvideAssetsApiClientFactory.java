/*
 * Supplies an AssetsApi by passing an OkHttpStreamClient to the podcasts module's
 * provideAssetsApiClient method and rejecting a null result.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.stream.client.OkHttpStreamClient;
import com.oblera.publishing.stream.client.endpoint.AssetsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsCommonModule_ProvideAssetsApiClientFactory
    implements Factory<AssetsApi> {
  private final PodcastsCommonModule module;

  private final Provider<OkHttpStreamClient> okHttpStreamClientProvider;

  public PodcastsCommonModule_ProvideAssetsApiClientFactory(PodcastsCommonModule module,
      Provider<OkHttpStreamClient> okHttpStreamClientProvider) {
    this.module = module;
    this.okHttpStreamClientProvider = okHttpStreamClientProvider;
  }

  @Override
  public AssetsApi get() {
    // Asks for a fresh client value on every call and keeps no result, so any reuse depends on the
    // providers and the module method.
    return provideAssetsApiClient(module, okHttpStreamClientProvider.get());
  }

  public static PodcastsCommonModule_ProvideAssetsApiClientFactory create(
      PodcastsCommonModule module, Provider<OkHttpStreamClient> okHttpStreamClientProvider) {
    return new PodcastsCommonModule_ProvideAssetsApiClientFactory(module, okHttpStreamClientProvider);
  }

  public static AssetsApi provideAssetsApiClient(PodcastsCommonModule instance,
      OkHttpStreamClient okHttpStreamClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null AssetsApi.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetsApiClient(okHttpStreamClient));
  }
}
