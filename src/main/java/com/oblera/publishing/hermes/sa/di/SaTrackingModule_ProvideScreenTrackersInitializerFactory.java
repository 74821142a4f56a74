/*
 * Builds the initializer for the screen trackers. get() resolves the Pulse tracker and the Pulse
 * engage tracker, passes both to the SA tracking module and returns the ElementInitializer it
 * makes. The static provideScreenTrackersInitializer does the same for a caller that already holds
 * both trackers.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.initialization.ElementInitializer;
import com.oblera.publishing.hermes.pulse.PulseEngageTracker;
import com.oblera.publishing.hermes.pulse.PulseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaTrackingModule_ProvideScreenTrackersInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<PulseTracker> pulseTrackerProvider;

  private final Provider<PulseEngageTracker> pulseEngageTrackerProvider;

  public SaTrackingModule_ProvideScreenTrackersInitializerFactory(
      Provider<PulseTracker> pulseTrackerProvider,
      Provider<PulseEngageTracker> pulseEngageTrackerProvider) {
    this.pulseTrackerProvider = pulseTrackerProvider;
    this.pulseEngageTrackerProvider = pulseEngageTrackerProvider;
  }

  @Override
  public ElementInitializer get() {
    // Both trackers are resolved on each call, the Pulse tracker first, and neither is kept
    // between calls.
    return provideScreenTrackersInitializer(pulseTrackerProvider.get(), pulseEngageTrackerProvider.get());
  }

  public static SaTrackingModule_ProvideScreenTrackersInitializerFactory create(
      Provider<PulseTracker> pulseTrackerProvider,
      Provider<PulseEngageTracker> pulseEngageTrackerProvider) {
    return new SaTrackingModule_ProvideScreenTrackersInitializerFactory(pulseTrackerProvider, pulseEngageTrackerProvider);
  }

  public static ElementInitializer provideScreenTrackersInitializer(PulseTracker pulseTracker,
      PulseEngageTracker pulseEngageTracker) {
    // Throws if the module method returns null, so no null initializer leaves this factory.
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.provideScreenTrackersInitializer(pulseTracker, pulseEngageTracker));
  }
}
