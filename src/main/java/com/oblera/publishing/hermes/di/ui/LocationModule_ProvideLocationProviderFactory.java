/*
 * Supplies LocationModule's LocationProvider, the location.permissions.location type, built from a
 * Context, a LocationEnabled and a FusedLocationProviderClient. The last two are the types the
 * other LocationModule factories here return, so a component can feed this factory with those
 * factories as its providers. Every get() resolves all three providers afresh and passes them
 * through the static provideLocationProvider, which rejects a null module result.
 */
package com.oblera.publishing.hermes.di.ui;

import android.content.Context;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.oblera.publishing.hermes.location.permissions.location.LocationEnabled;
import com.oblera.publishing.hermes.location.permissions.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationEnabled> locationEnabledProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  public LocationModule_ProvideLocationProviderFactory(Provider<Context> contextProvider, Provider<LocationEnabled> locationEnabledProvider, Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.contextProvider = contextProvider;
    this.locationEnabledProvider = locationEnabledProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public LocationProvider get() {
    // Each call asks all three providers again, so any reuse of the client or of LocationEnabled
    // depends on how those providers are scoped.
    return provideLocationProvider(contextProvider.get(), locationEnabledProvider.get(), fusedLocationProviderClientProvider.get());
  }

  public static LocationModule_ProvideLocationProviderFactory create(Provider<Context> contextProvider, Provider<LocationEnabled> locationEnabledProvider, Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new LocationModule_ProvideLocationProviderFactory(contextProvider, locationEnabledProvider, fusedLocationProviderClientProvider);
  }

  public static LocationProvider provideLocationProvider(Context context, LocationEnabled locationEnabled, FusedLocationProviderClient fusedLocationProviderClient) {
    // A NullPointerException here means the module returned null.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationProvider(context, locationEnabled, fusedLocationProviderClient));
  }
}
