/*
 * Supplies a WeatherPlaceProvider that WeatherModule builds from a KlartService and a
 * LocationProvider. Both inputs stay as providers until get() resolves them and routes them
 * through the static provideWeatherPlaceProvider, the same path that direct callers use.
 */
package com.oblera.publishing.hermes.di.weather;

import com.oblera.publishing.hermes.location.permissions.LocationProvider;
import com.oblera.publishing.hermes.weather.place.WeatherPlaceProvider;
import com.oblera.publishing.weather.network.KlartService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideWeatherPlaceProviderFactory implements Factory<WeatherPlaceProvider> {
  private final Provider<KlartService> klartServiceProvider;

  private final Provider<LocationProvider> locationProviderProvider;

  public WeatherModule_ProvideWeatherPlaceProviderFactory(Provider<KlartService> klartServiceProvider, Provider<LocationProvider> locationProviderProvider) {
    this.klartServiceProvider = klartServiceProvider;
    this.locationProviderProvider = locationProviderProvider;
  }

  @Override
  public WeatherPlaceProvider get() {
    // The service is resolved before the location provider, matching the parameter order of the
    // module method; nothing is kept between calls.
    return provideWeatherPlaceProvider(klartServiceProvider.get(), locationProviderProvider.get());
  }

  public static WeatherModule_ProvideWeatherPlaceProviderFactory create(Provider<KlartService> klartServiceProvider, Provider<LocationProvider> locationProviderProvider) {
    return new WeatherModule_ProvideWeatherPlaceProviderFactory(klartServiceProvider, locationProviderProvider);
  }

  public static WeatherPlaceProvider provideWeatherPlaceProvider(KlartService klartService, LocationProvider locationProvider) {
    // A null from the module becomes a NullPointerException here instead of a null dependency.
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideWeatherPlaceProvider(klartService, locationProvider));
  }
}
