/*
 * Supplies a ShouldShowRationaleProvider that WeatherModule builds from a
 * LocationPermissionsHandler. The handler is resolved from its provider on each get() and passed
 * to the static method, which get() shares with direct callers.
 */
package com.oblera.publishing.hermes.di.weather;

import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler;
import com.oblera.publishing.hermes.location.permissions.ShouldShowRationaleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideShouldShowRationaleProviderFactory implements Factory<ShouldShowRationaleProvider> {
  private final Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider;

  public WeatherModule_ProvideShouldShowRationaleProviderFactory(Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider) {
    this.locationPermissionsHandlerProvider = locationPermissionsHandlerProvider;
  }

  @Override
  public ShouldShowRationaleProvider get() {
    // Every get() looks up the handler again and calls WeatherModule again; the factory caches
    // nothing.
    return provideShouldShowRationaleProvider(locationPermissionsHandlerProvider.get());
  }

  public static WeatherModule_ProvideShouldShowRationaleProviderFactory create(Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider) {
    return new WeatherModule_ProvideShouldShowRationaleProviderFactory(locationPermissionsHandlerProvider);
  }

  public static ShouldShowRationaleProvider provideShouldShowRationaleProvider(LocationPermissionsHandler locationPermissionsHandler) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideShouldShowRationaleProvider(locationPermissionsHandler));
  }
}
