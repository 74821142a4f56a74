/*
 * Builds the my-page API client by passing the Retrofit.Builder from its provider to
 * ApiModule.INSTANCE.provideMyPageApiClient. The result has the type that
 * ApiModule_ProvideMyPageServiceFactory takes as input.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.network.mypage.MyPageApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMyPageApiClientFactory implements Factory<MyPageApiClient> {
  private final Provider<Retrofit.Builder> builderProvider;

  public ApiModule_ProvideMyPageApiClientFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public MyPageApiClient get() {
    // This class keeps no instance, so each call asks the module for a client again.
    return provideMyPageApiClient(builderProvider.get());
  }

  public static ApiModule_ProvideMyPageApiClientFactory create(
      Provider<Retrofit.Builder> builderProvider) {
    return new ApiModule_ProvideMyPageApiClientFactory(builderProvider);
  }

  public static MyPageApiClient provideMyPageApiClient(Retrofit.Builder builder) {
    // A null client from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideMyPageApiClient(builder));
  }
}
