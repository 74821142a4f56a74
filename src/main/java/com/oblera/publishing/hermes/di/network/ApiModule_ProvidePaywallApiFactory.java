/*
 * Supplies the paywall content API by resolving a Retrofit.Builder and passing it to
 * ApiModule.INSTANCE.providePaywallApi. It keeps no state beyond the stored provider.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.network.paywall.PaywallContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePaywallApiFactory implements Factory<PaywallContentApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  public ApiModule_ProvidePaywallApiFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public PaywallContentApi get() {
    // Each get() makes a new module call, and nothing here keeps the first result.
    return providePaywallApi(builderProvider.get());
  }

  public static ApiModule_ProvidePaywallApiFactory create(
      Provider<Retrofit.Builder> builderProvider) {
    return new ApiModule_ProvidePaywallApiFactory(builderProvider);
  }

  public static PaywallContentApi providePaywallApi(Retrofit.Builder builder) {
    // A null from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePaywallApi(builder));
  }
}
