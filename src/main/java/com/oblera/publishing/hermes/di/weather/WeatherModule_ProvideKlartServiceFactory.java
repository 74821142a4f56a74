/*
 * Supplies WeatherModule's KlartService, which the module makes from a Retrofit.Builder. get()
 * resolves a builder on each call and passes it to the static provideKlartService, which delegates
 * to the module object and rejects a null service.
 */
package com.oblera.publishing.hermes.di.weather;

import com.oblera.publishing.weather.network.KlartService;
import retrofit2.Retrofit.Builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideKlartServiceFactory implements Factory<KlartService> {
  private final Provider<Builder> builderProvider;

  public WeatherModule_ProvideKlartServiceFactory(Provider<Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public KlartService get() {
    // Whether successive calls share one builder depends on how its provider is scoped.
    return provideKlartService(builderProvider.get());
  }

  public static WeatherModule_ProvideKlartServiceFactory create(Provider<Builder> builderProvider) {
    return new WeatherModule_ProvideKlartServiceFactory(builderProvider);
  }

  public static KlartService provideKlartService(Builder builder) {
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideKlartService(builder));
  }
}
