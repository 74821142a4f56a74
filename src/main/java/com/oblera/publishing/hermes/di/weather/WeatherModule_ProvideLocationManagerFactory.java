/*
 * Supplies WeatherModule's LocationManager from a Context. get() resolves the Context on each call
 * and passes it to the static provideLocationManager, which delegates to the module object.
 */
package com.oblera.publishing.hermes.di.weather;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  public WeatherModule_ProvideLocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(contextProvider.get());
  }

  public static WeatherModule_ProvideLocationManagerFactory create(Provider<Context> contextProvider) {
    return new WeatherModule_ProvideLocationManagerFactory(contextProvider);
  }

  public static LocationManager provideLocationManager(Context context) {
    // A null manager from the module throws NullPointerException here rather than reaching the
    // location handlers that take it.
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideLocationManager(context));
  }
}
