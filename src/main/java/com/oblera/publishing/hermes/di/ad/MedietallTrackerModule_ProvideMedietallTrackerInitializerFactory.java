/*
 * Dagger factory for the tracker initializer. get() resolves the tracker provider and passes the
 * tracker to the module through the static method, which callers that already have a tracker may
 * use directly.
 */
package com.oblera.publishing.hermes.di.ad;

import com.oblera.publishing.hermes.initialization.ElementInitializer;
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMBLTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MedietallTrackerModule_ProvideMedietallTrackerInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<LinkpulseMBLTracker> trackerProvider;

  public MedietallTrackerModule_ProvideMedietallTrackerInitializerFactory(Provider<LinkpulseMBLTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ElementInitializer get() {
    // Each call builds a new initializer around whatever tracker the provider returns.
    return provideMedietallTrackerInitializer(trackerProvider.get());
  }

  public static MedietallTrackerModule_ProvideMedietallTrackerInitializerFactory create(Provider<LinkpulseMBLTracker> trackerProvider) {
    return new MedietallTrackerModule_ProvideMedietallTrackerInitializerFactory(trackerProvider);
  }

  public static ElementInitializer provideMedietallTrackerInitializer(LinkpulseMBLTracker tracker) {
    // Throws NullPointerException if the module's result is null.
    return Preconditions.checkNotNullFromProvides(MedietallTrackerModule.INSTANCE.provideMedietallTrackerInitializer(tracker));
  }
}
