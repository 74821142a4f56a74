package com.oblera.publishing.hermes.di.ad;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.initialization.ElementInitializer;
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMBLTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MedietallTrackerModule_ProvideMedietallTrackerInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<LinkpulseMBLTracker> trackerProvider;

  public MedietallTrackerModule_ProvideMedietallTrackerInitializerFactory(Provider<Configuration> configurationProvider, Provider<LinkpulseMBLTracker> trackerProvider) {
    this.configurationProvider = configurationProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ElementInitializer get() {
    return provideMedietallTrackerInitializer(configurationProvider.get(), trackerProvider.get());
  }

  public static MedietallTrackerModule_ProvideMedietallTrackerInitializerFactory create(Provider<Configuration> configurationProvider, Provider<LinkpulseMBLTracker> trackerProvider) {
    return new MedietallTrackerModule_ProvideMedietallTrackerInitializerFactory(configurationProvider, trackerProvider);
  }

  public static ElementInitializer provideMedietallTrackerInitializer(Configuration configuration, LinkpulseMBLTracker tracker) {
    return Preconditions.checkNotNullFromProvides(MedietallTrackerModule.INSTANCE.provideMedietallTrackerInitializer(configuration, tracker));
  }
}
