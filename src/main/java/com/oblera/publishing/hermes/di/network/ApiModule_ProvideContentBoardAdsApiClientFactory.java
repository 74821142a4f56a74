/*
 * Produces the content board ad API. Each get() pulls a Retrofit.Builder from its provider and
 * passes it to ApiModule.INSTANCE.provideContentBoardAdsApiClient.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.network.ads.ContentBoardAdApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideContentBoardAdsApiClientFactory implements Factory<ContentBoardAdApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  public ApiModule_ProvideContentBoardAdsApiClientFactory(
      Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public ContentBoardAdApi get() {
    return provideContentBoardAdsApiClient(builderProvider.get());
  }

  public static ApiModule_ProvideContentBoardAdsApiClientFactory create(
      Provider<Retrofit.Builder> builderProvider) {
    // create() only wraps the provider: no builder is requested and no client is made until get()
    // is called.
    return new ApiModule_ProvideContentBoardAdsApiClientFactory(builderProvider);
  }

  public static ContentBoardAdApi provideContentBoardAdsApiClient(Retrofit.Builder builder) {
    // A null return from the module raises NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideContentBoardAdsApiClient(builder));
  }
}
