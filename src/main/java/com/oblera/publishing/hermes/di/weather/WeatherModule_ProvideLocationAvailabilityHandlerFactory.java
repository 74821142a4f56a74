/*
 * Supplies WeatherModule's LocationAvailabilityHandler, built from a LocationManager, the type
 * that WeatherModule_ProvideLocationManagerFactory returns. get() resolves the manager on each
 * call and passes it to the static provideLocationAvailabilityHandler, which delegates to the
 * module object.
 */
package com.oblera.publishing.hermes.di.weather;

import android.location.LocationManager;
import com.oblera.publishing.hermes.location.permissions.LocationAvailabilityHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideLocationAvailabilityHandlerFactory implements Factory<LocationAvailabilityHandler> {
  private final Provider<LocationManager> locationManagerProvider;

  public WeatherModule_ProvideLocationAvailabilityHandlerFactory(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationAvailabilityHandler get() {
    return provideLocationAvailabilityHandler(locationManagerProvider.get());
  }

  public static WeatherModule_ProvideLocationAvailabilityHandlerFactory create(Provider<LocationManager> locationManagerProvider) {
    return new WeatherModule_ProvideLocationAvailabilityHandlerFactory(locationManagerProvider);
  }

  public static LocationAvailabilityHandler provideLocationAvailabilityHandler(LocationManager locationManager) {
    // The result is wrapped in a null check, so a module that returns null fails here with
    // NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideLocationAvailabilityHandler(locationManager));
  }
}
