/*
 * Supplies a WeatherPlaceProvider of the weather.place package, which WeatherModule builds from a
 * LocationProvider of the location.permissions.location package and a KlartService. get() resolves
 * both providers, location first, and passes them to the static provideWidgetPlaceProvider, the
 * route it shares with direct callers.
 */
package com.oblera.publishing.hermes.di.weather;

import com.oblera.publishing.hermes.location.permissions.location.LocationProvider;
import com.oblera.publishing.weather.network.KlartService;
import com.oblera.publishing.weather.place.WeatherPlaceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideWidgetPlaceProviderFactory implements Factory<WeatherPlaceProvider> {
  /**
   * The arguments run location first, then service, the reverse of the ProvideWeatherPlaceProvider
   * factory; create(), the constructor and the module method all follow this order.
   */
  private final Provider<LocationProvider> locationProviderProvider;

  private final Provider<KlartService> klartServiceProvider;

  public WeatherModule_ProvideWidgetPlaceProviderFactory(Provider<LocationProvider> locationProviderProvider, Provider<KlartService> klartServiceProvider) {
    this.locationProviderProvider = locationProviderProvider;
    this.klartServiceProvider = klartServiceProvider;
  }

  @Override
  public WeatherPlaceProvider get() {
    return provideWidgetPlaceProvider(locationProviderProvider.get(), klartServiceProvider.get());
  }

  public static WeatherModule_ProvideWidgetPlaceProviderFactory create(Provider<LocationProvider> locationProviderProvider, Provider<KlartService> klartServiceProvider) {
    return new WeatherModule_ProvideWidgetPlaceProviderFactory(locationProviderProvider, klartServiceProvider);
  }

  public static WeatherPlaceProvider provideWidgetPlaceProvider(LocationProvider locationProvider, KlartService klartService) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideWidgetPlaceProvider(locationProvider, klartService));
  }
}
