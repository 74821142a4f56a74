/*
 * Supplies the WeatherRepository that WeatherModule builds from a KlartService and a Locale,
 * resolving both from their providers on each get().
 */
package com.oblera.publishing.hermes.di.weather;

import com.oblera.publishing.hermes.weather.repository.WeatherRepository;
import com.oblera.publishing.weather.network.KlartService;
import java.util.Locale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideWeatherRepositoryFactory implements Factory<WeatherRepository> {
  private final Provider<KlartService> serviceProvider;

  /**
   * The Locale is taken from its provider at each get() rather than at construction, so each
   * repository gets whatever that provider returns at that moment.
   */
  private final Provider<Locale> localeProvider;

  public WeatherModule_ProvideWeatherRepositoryFactory(Provider<KlartService> serviceProvider, Provider<Locale> localeProvider) {
    this.serviceProvider = serviceProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public WeatherRepository get() {
    return provideWeatherRepository(serviceProvider.get(), localeProvider.get());
  }

  public static WeatherModule_ProvideWeatherRepositoryFactory create(Provider<KlartService> serviceProvider, Provider<Locale> localeProvider) {
    return new WeatherModule_ProvideWeatherRepositoryFactory(serviceProvider, localeProvider);
  }

  public static WeatherRepository provideWeatherRepository(KlartService service, Locale locale) {
    // Throws a NullPointerException if the module yields null, which keeps a null repository out
    // of the graph.
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideWeatherRepository(service, locale));
  }
}
