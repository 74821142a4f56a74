/*
 * Supplies a LocationReadyProvider to the dependency graph by handing a permissions handler, an
 * availability handler, a Context and a rationale provider to WeatherModule's
 * provideLocationReadyProvider. The four inputs are kept as providers and are resolved only when
 * get() runs, not when the factory is built. get() and the static provideLocationReadyProvider
 * take the same path. Code that already holds the four values can call the static method directly
 * and gets the same null check.
 */
package com.oblera.publishing.hermes.di.weather;

import android.content.Context;
import com.oblera.publishing.hermes.location.permissions.LocationAvailabilityHandler;
import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler;
import com.oblera.publishing.hermes.location.permissions.LocationReadyProvider;
import com.oblera.publishing.hermes.location.permissions.ShouldShowRationaleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideLocationReadyProviderFactory implements Factory<LocationReadyProvider> {
  private final Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider;

  private final Provider<LocationAvailabilityHandler> locationAvailabilityHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShouldShowRationaleProvider> shouldShowRationaleProviderProvider;

  public WeatherModule_ProvideLocationReadyProviderFactory(Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider, Provider<LocationAvailabilityHandler> locationAvailabilityHandlerProvider, Provider<Context> contextProvider, Provider<ShouldShowRationaleProvider> shouldShowRationaleProviderProvider) {
    this.locationPermissionsHandlerProvider = locationPermissionsHandlerProvider;
    this.locationAvailabilityHandlerProvider = locationAvailabilityHandlerProvider;
    this.contextProvider = contextProvider;
    this.shouldShowRationaleProviderProvider = shouldShowRationaleProviderProvider;
  }

  @Override
  public LocationReadyProvider get() {
    // Each call resolves all four providers again, in parameter order, and passes the values on.
    // The factory keeps no cache of its own, so any reuse of the result depends on how the caller
    // scopes it.
    return provideLocationReadyProvider(locationPermissionsHandlerProvider.get(), locationAvailabilityHandlerProvider.get(), contextProvider.get(), shouldShowRationaleProviderProvider.get());
  }

  public static WeatherModule_ProvideLocationReadyProviderFactory create(Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider, Provider<LocationAvailabilityHandler> locationAvailabilityHandlerProvider, Provider<Context> contextProvider, Provider<ShouldShowRationaleProvider> shouldShowRationaleProviderProvider) {
    return new WeatherModule_ProvideLocationReadyProviderFactory(locationPermissionsHandlerProvider, locationAvailabilityHandlerProvider, contextProvider, shouldShowRationaleProviderProvider);
  }

  public static LocationReadyProvider provideLocationReadyProvider(LocationPermissionsHandler locationPermissionsHandler, LocationAvailabilityHandler locationAvailabilityHandler, Context context, ShouldShowRationaleProvider shouldShowRationaleProvider) {
    // checkNotNullFromProvides throws a NullPointerException if WeatherModule returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideLocationReadyProvider(locationPermissionsHandler, locationAvailabilityHandler, context, shouldShowRationaleProvider));
  }
}
