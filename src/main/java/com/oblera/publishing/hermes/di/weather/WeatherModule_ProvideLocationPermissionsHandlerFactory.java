/*
 * Supplies WeatherModule's LocationPermissionsHandler, combining a PermissionsHandler with a
 * LocationAvailabilityHandler, the type that
 * WeatherModule_ProvideLocationAvailabilityHandlerFactory returns. Both stay behind providers
 * until get(), which resolves the permissions handler first and the availability handler second.
 * It then passes both to the static provideLocationPermissionsHandler, which delegates to the
 * module object and rejects a null result. Callers that already hold both handlers can call it
 * directly.
 */
package com.oblera.publishing.hermes.di.weather;

import com.oblera.publishing.hermes.location.permissions.LocationAvailabilityHandler;
import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler;
import com.oblera.publishing.hermes.location.permissions.PermissionsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideLocationPermissionsHandlerFactory implements Factory<LocationPermissionsHandler> {
  private final Provider<PermissionsHandler> permissionsHandlerProvider;

  private final Provider<LocationAvailabilityHandler> locationAvailabilityHandlerProvider;

  public WeatherModule_ProvideLocationPermissionsHandlerFactory(Provider<PermissionsHandler> permissionsHandlerProvider, Provider<LocationAvailabilityHandler> locationAvailabilityHandlerProvider) {
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.locationAvailabilityHandlerProvider = locationAvailabilityHandlerProvider;
  }

  @Override
  public LocationPermissionsHandler get() {
    // Nothing is cached here, so any sharing of the two handlers between calls comes from how
    // their providers are scoped.
    return provideLocationPermissionsHandler(permissionsHandlerProvider.get(), locationAvailabilityHandlerProvider.get());
  }

  public static WeatherModule_ProvideLocationPermissionsHandlerFactory create(Provider<PermissionsHandler> permissionsHandlerProvider, Provider<LocationAvailabilityHandler> locationAvailabilityHandlerProvider) {
    return new WeatherModule_ProvideLocationPermissionsHandlerFactory(permissionsHandlerProvider, locationAvailabilityHandlerProvider);
  }

  public static LocationPermissionsHandler provideLocationPermissionsHandler(PermissionsHandler permissionsHandler, LocationAvailabilityHandler locationAvailabilityHandler) {
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideLocationPermissionsHandler(permissionsHandler, locationAvailabilityHandler));
  }
}
