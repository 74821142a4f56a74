package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.initialization.ElementInitializer;
import com.oblera.publishing.hermes.pulse.PulseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaTrackingModule_ProvideScreenTrackersInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<PulseTracker> pulseTrackerProvider;

  public SaTrackingModule_ProvideScreenTrackersInitializerFactory(
      Provider<PulseTracker> pulseTrackerProvider) {
    this.pulseTrackerProvider = pulseTrackerProvider;
  }

  @Override
  public ElementInitializer get() {
    return provideScreenTrackersInitializer(pulseTrackerProvider.get());
  }

  public static SaTrackingModule_ProvideScreenTrackersInitializerFactory create(
      Provider<PulseTracker> pulseTrackerProvider) {
    return new SaTrackingModule_ProvideScreenTrackersInitializerFactory(pulseTrackerProvider);
  }

  public static ElementInitializer provideScreenTrackersInitializer(PulseTracker pulseTracker) {
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.provideScreenTrackersInitializer(pulseTracker));
  }
}
