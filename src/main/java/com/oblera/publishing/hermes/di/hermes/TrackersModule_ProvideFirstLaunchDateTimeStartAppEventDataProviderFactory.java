/*
 * Builds the StartAppEventDataProvider that comes from TrackersModule's first-launch provide
 * method. get() reads a LaunchEventStorage from the injected provider and passes it to the
 * module's single INSTANCE. create() wraps a provider, and the static method lets code that
 * already has a storage call the module directly. No result is cached here, so each get() asks the
 * module again.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.core.preferences.LaunchEventStorage;
import com.oblera.publishing.hermes.initialization.tracking.StartAppEventDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackersModule_ProvideFirstLaunchDateTimeStartAppEventDataProviderFactory implements Factory<StartAppEventDataProvider> {
  private final Provider<LaunchEventStorage> launchEventStorageProvider;

  public TrackersModule_ProvideFirstLaunchDateTimeStartAppEventDataProviderFactory(
      Provider<LaunchEventStorage> launchEventStorageProvider) {
    this.launchEventStorageProvider = launchEventStorageProvider;
  }

  @Override
  public StartAppEventDataProvider get() {
    // The storage is fetched before the module call, so a failure in its provider surfaces here
    // and the module method is never reached.
    return provideFirstLaunchDateTimeStartAppEventDataProvider(launchEventStorageProvider.get());
  }

  public static TrackersModule_ProvideFirstLaunchDateTimeStartAppEventDataProviderFactory create(
      Provider<LaunchEventStorage> launchEventStorageProvider) {
    return new TrackersModule_ProvideFirstLaunchDateTimeStartAppEventDataProviderFactory(launchEventStorageProvider);
  }

  public static StartAppEventDataProvider provideFirstLaunchDateTimeStartAppEventDataProvider(
      LaunchEventStorage launchEventStorage) {
    return Preconditions.checkNotNullFromProvides(TrackersModule.INSTANCE.provideFirstLaunchDateTimeStartAppEventDataProvider(launchEventStorage));
  }
}
