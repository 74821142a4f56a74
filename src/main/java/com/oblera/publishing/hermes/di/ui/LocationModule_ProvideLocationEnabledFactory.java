/*
 * Supplies LocationModule's LocationEnabled, built from a Context, a LocationManager and an
 * ApplicationScopeProvider. The three are held as providers, so nothing is resolved until get()
 * runs. Each get() then resolves all three and passes them to the static provideLocationEnabled,
 * which delegates to the module object and refuses a null result.
 */
package com.oblera.publishing.hermes.di.ui;

import android.content.Context;
import android.location.LocationManager;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.location.permissions.location.LocationEnabled;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationModule_ProvideLocationEnabledFactory implements Factory<LocationEnabled> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * This is the ApplicationScopeProvider from hermes.coroutines, not the core.coroutines type that
   * the playback session listener factory takes.
   */
  private final Provider<ApplicationScopeProvider> applicationScopeProviderProvider;

  public LocationModule_ProvideLocationEnabledFactory(Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.applicationScopeProviderProvider = applicationScopeProviderProvider;
  }

  @Override
  public LocationEnabled get() {
    // Java evaluates arguments left to right, so the Context provider is asked first and the scope
    // provider last.
    return provideLocationEnabled(contextProvider.get(), locationManagerProvider.get(), applicationScopeProviderProvider.get());
  }

  public static LocationModule_ProvideLocationEnabledFactory create(Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    return new LocationModule_ProvideLocationEnabledFactory(contextProvider, locationManagerProvider, applicationScopeProviderProvider);
  }

  public static LocationEnabled provideLocationEnabled(Context context, LocationManager locationManager, ApplicationScopeProvider applicationScopeProvider) {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationEnabled(context, locationManager, applicationScopeProvider));
  }
}
