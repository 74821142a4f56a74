/*
 * Supplies WeatherModule's LocationProvider, the location.permissions type, from a
 * LocationReadyProvider and a FusedLocationProviderClient. It is a different type from the
 * location.permissions.location LocationProvider that LocationModule's factory returns, so both
 * can be bound in one graph without clashing. get() resolves both providers and passes them to the
 * static provideLocationProvider, which delegates to the module object and rejects a null result.
 */
package com.oblera.publishing.hermes.di.weather;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.oblera.publishing.hermes.location.permissions.LocationProvider;
import com.oblera.publishing.hermes.location.permissions.LocationReadyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final Provider<LocationReadyProvider> locationReadyProviderProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  public WeatherModule_ProvideLocationProviderFactory(Provider<LocationReadyProvider> locationReadyProviderProvider, Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.locationReadyProviderProvider = locationReadyProviderProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public LocationProvider get() {
    // The ready provider is resolved before the client, and neither is cached here, so reuse
    // between calls depends on their providers' scopes.
    return provideLocationProvider(locationReadyProviderProvider.get(), fusedLocationProviderClientProvider.get());
  }

  public static WeatherModule_ProvideLocationProviderFactory create(Provider<LocationReadyProvider> locationReadyProviderProvider, Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new WeatherModule_ProvideLocationProviderFactory(locationReadyProviderProvider, fusedLocationProviderClientProvider);
  }

  public static LocationProvider provideLocationProvider(LocationReadyProvider locationReadyProvider, FusedLocationProviderClient fusedLocationProviderClient) {
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideLocationProvider(locationReadyProvider, fusedLocationProviderClient));
  }
}
