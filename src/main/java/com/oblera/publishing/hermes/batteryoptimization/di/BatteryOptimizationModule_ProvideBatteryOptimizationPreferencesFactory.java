/*
 * Hands the injector the battery-optimization preferences. Each get() takes a context from the
 * provider and passes it to the module object's provide method. The static create and provide
 * methods let callers build the factory or obtain the value directly. A null result from the
 * module method is rejected at once rather than injected.
 */
package com.oblera.publishing.hermes.batteryoptimization.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The battery optimization prompt's preferences, from the application's context.
 */
@QualifierMetadata("com.oblera.publishing.library_common_dagger.ApplicationContext")
public final class BatteryOptimizationModule_ProvideBatteryOptimizationPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * The qualifier metadata on the class marks this context as the application one.
   */
  private final Provider<Context> contextProvider;

  public BatteryOptimizationModule_ProvideBatteryOptimizationPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Provider and module are called on every get(), since nothing here caches the result.
    return provideBatteryOptimizationPreferences(contextProvider.get());
  }

  public static BatteryOptimizationModule_ProvideBatteryOptimizationPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new BatteryOptimizationModule_ProvideBatteryOptimizationPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideBatteryOptimizationPreferences(Context context) {
    // Throws if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(BatteryOptimizationModule.INSTANCE.provideBatteryOptimizationPreferences(context));
  }
}
