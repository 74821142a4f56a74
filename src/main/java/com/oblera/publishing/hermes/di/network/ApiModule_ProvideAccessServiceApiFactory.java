/*
 * Hands a Retrofit.Builder, obtained at get() time, to ApiModule.INSTANCE.provideAccessServiceApi
 * and returns the resulting client, refusing a null result.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.access.AccessServiceApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAccessServiceApiFactory implements Factory<AccessServiceApiClient> {
  private final Provider<Retrofit.Builder> builderProvider;

  public ApiModule_ProvideAccessServiceApiFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public AccessServiceApiClient get() {
    return provideAccessServiceApi(builderProvider.get());
  }

  public static ApiModule_ProvideAccessServiceApiFactory create(
      Provider<Retrofit.Builder> builderProvider) {
    return new ApiModule_ProvideAccessServiceApiFactory(builderProvider);
  }

  public static AccessServiceApiClient provideAccessServiceApi(Retrofit.Builder builder) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null client. The builder itself is passed through without that check.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAccessServiceApi(builder));
  }
}
