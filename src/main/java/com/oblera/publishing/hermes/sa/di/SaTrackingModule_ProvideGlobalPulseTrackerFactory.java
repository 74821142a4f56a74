/*
 * Supplies the Pulse SDK's GlobalPulseTracker from SaTrackingModule, reading the Context and the
 * PulseConfiguration from their providers on each get().
 */
package com.oblera.publishing.hermes.sa.di;

import android.content.Context;
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;
import com.oblera.pulse.tracker.GlobalPulseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaTrackingModule_ProvideGlobalPulseTrackerFactory implements Factory<GlobalPulseTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<PulseConfiguration> configurationProvider;

  public SaTrackingModule_ProvideGlobalPulseTrackerFactory(Provider<Context> contextProvider, Provider<PulseConfiguration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public GlobalPulseTracker get() {
    return provideGlobalPulseTracker(contextProvider.get(), configurationProvider.get());
  }

  public static SaTrackingModule_ProvideGlobalPulseTrackerFactory create(Provider<Context> contextProvider, Provider<PulseConfiguration> configurationProvider) {
    return new SaTrackingModule_ProvideGlobalPulseTrackerFactory(contextProvider, configurationProvider);
  }

  public static GlobalPulseTracker provideGlobalPulseTracker(Context context, PulseConfiguration configuration) {
    // The module builds a PulseEnvironment from the context and the configuration's clientId, then
    // casts PulseTrackerFactory.create's result to GlobalPulseTracker, so any other tracker type
    // fails with ClassCastException before the null check. The single instance comes from the
    // @Singleton binding, not from this method.
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.provideGlobalPulseTracker(context, configuration));
  }
}
