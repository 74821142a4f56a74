/*
 * Creates BatteryOptimizationStorageImpl objects for Dagger, each wrapping the SharedPreferences
 * instance returned by the injected provider.
 */
package com.oblera.publishing.hermes.batteryoptimization;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BatteryOptimizationStorageImpl_Factory implements Factory<BatteryOptimizationStorageImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BatteryOptimizationStorageImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BatteryOptimizationStorageImpl get() {
    // SharedPreferences are fetched only when get runs, not when the factory is constructed,
    // because the constructor just stores the provider.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static BatteryOptimizationStorageImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BatteryOptimizationStorageImpl_Factory(sharedPreferencesProvider);
  }

  /**
   * Wraps a SharedPreferences instance the caller already holds, with no provider lookup.
   */
  public static BatteryOptimizationStorageImpl newInstance(SharedPreferences sharedPreferences) {
    return new BatteryOptimizationStorageImpl(sharedPreferences);
  }
}
