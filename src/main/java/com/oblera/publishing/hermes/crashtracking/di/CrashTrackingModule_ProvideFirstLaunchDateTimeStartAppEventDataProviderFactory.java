/*
 * Hands a StartAppEventDataProvider to Dagger by asking the CrashTrackingModule singleton to build
 * one from a LaunchEventStorage. The storage comes from a provider that is read only when get()
 * runs, and the static method rejects a null result before it reaches the graph.
 */
package com.oblera.publishing.hermes.crashtracking.di;

import com.oblera.publishing.hermes.core.preferences.LaunchEventStorage;
import com.oblera.publishing.hermes.crashtracking.StartAppEventDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrashTrackingModule_ProvideFirstLaunchDateTimeStartAppEventDataProviderFactory implements Factory<StartAppEventDataProvider> {
  private final Provider<LaunchEventStorage> launchEventStorageProvider;

  public CrashTrackingModule_ProvideFirstLaunchDateTimeStartAppEventDataProviderFactory(
      Provider<LaunchEventStorage> launchEventStorageProvider) {
    this.launchEventStorageProvider = launchEventStorageProvider;
  }

  @Override
  public StartAppEventDataProvider get() {
    // Storage is resolved here, at each get() call, rather than when the factory is created.
    return provideFirstLaunchDateTimeStartAppEventDataProvider(launchEventStorageProvider.get());
  }

  public static CrashTrackingModule_ProvideFirstLaunchDateTimeStartAppEventDataProviderFactory create(
      Provider<LaunchEventStorage> launchEventStorageProvider) {
    return new CrashTrackingModule_ProvideFirstLaunchDateTimeStartAppEventDataProviderFactory(launchEventStorageProvider);
  }

  public static StartAppEventDataProvider provideFirstLaunchDateTimeStartAppEventDataProvider(
      LaunchEventStorage launchEventStorage) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CrashTrackingModule.INSTANCE.provideFirstLaunchDateTimeStartAppEventDataProvider(launchEventStorage));
  }
}
