/*
 * Creates BatteryOptimizationManager objects for Dagger by pulling a BatteryOptimizationStorage
 * from its provider and passing it to the manager's constructor.
 */
package com.oblera.publishing.hermes.batteryoptimization;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BatteryOptimizationManager_Factory implements Factory<BatteryOptimizationManager> {
  private final Provider<BatteryOptimizationStorage> batteryOptimizationStorageProvider;

  public BatteryOptimizationManager_Factory(
      Provider<BatteryOptimizationStorage> batteryOptimizationStorageProvider) {
    this.batteryOptimizationStorageProvider = batteryOptimizationStorageProvider;
  }

  @Override
  public BatteryOptimizationManager get() {
    // Each call builds a new manager. The storage it receives is whatever the provider returns at
    // that moment, shared or fresh depending on that provider's binding.
    return newInstance(batteryOptimizationStorageProvider.get());
  }

  public static BatteryOptimizationManager_Factory create(
      Provider<BatteryOptimizationStorage> batteryOptimizationStorageProvider) {
    return new BatteryOptimizationManager_Factory(batteryOptimizationStorageProvider);
  }

  /**
   * Builds a manager from a storage the caller already holds, without going through a provider.
   */
  public static BatteryOptimizationManager newInstance(
      BatteryOptimizationStorage batteryOptimizationStorage) {
    return new BatteryOptimizationManager(batteryOptimizationStorage);
  }
}
