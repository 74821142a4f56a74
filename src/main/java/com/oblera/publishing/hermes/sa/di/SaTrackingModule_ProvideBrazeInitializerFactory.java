/*
 * Supplies the Braze tracker as an ActivityElementInitializer, passing whatever the tracker
 * provider yields through SaTrackingModule unchanged apart from the null check. The field holds
 * Dagger's own Provider type. The create overload taking javax.inject.Provider adapts its argument
 * with Providers.asDaggerProvider, while the other stores it as given, and Java picks the latter
 * when the argument is already a Dagger Provider.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.initialization.ActivityElementInitializer;
import com.oblera.publishing.hermes.tracking.braze.BrazeTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaTrackingModule_ProvideBrazeInitializerFactory implements Factory<ActivityElementInitializer> {
  private final Provider<BrazeTracker> brazeTrackerProvider;

  public SaTrackingModule_ProvideBrazeInitializerFactory(
      Provider<BrazeTracker> brazeTrackerProvider) {
    this.brazeTrackerProvider = brazeTrackerProvider;
  }

  @Override
  public ActivityElementInitializer get() {
    return provideBrazeInitializer(brazeTrackerProvider.get());
  }

  public static SaTrackingModule_ProvideBrazeInitializerFactory create(
      javax.inject.Provider<BrazeTracker> brazeTrackerProvider) {
    return new SaTrackingModule_ProvideBrazeInitializerFactory(Providers.asDaggerProvider(brazeTrackerProvider));
  }

  public static SaTrackingModule_ProvideBrazeInitializerFactory create(
      Provider<BrazeTracker> brazeTrackerProvider) {
    return new SaTrackingModule_ProvideBrazeInitializerFactory(brazeTrackerProvider);
  }

  public static ActivityElementInitializer provideBrazeInitializer(BrazeTracker brazeTracker) {
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.provideBrazeInitializer(brazeTracker));
  }
}
