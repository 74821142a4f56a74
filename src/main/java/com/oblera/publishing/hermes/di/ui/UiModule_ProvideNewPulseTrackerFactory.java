/*
 * Supplies UiModule's PulseTracker from an application Context and a PulseConfiguration. get()
 * resolves both providers and passes them to the static provideNewPulseTracker, which delegates to
 * the module object and refuses a null result.
 */
package com.oblera.publishing.hermes.di.ui;

import android.content.Context;
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;
import com.oblera.pulse.tracker.PulseTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvideNewPulseTrackerFactory implements Factory<PulseTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<PulseConfiguration> configurationProvider;

  public UiModule_ProvideNewPulseTrackerFactory(Provider<Context> contextProvider, Provider<PulseConfiguration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PulseTracker get() {
    // This factory keeps no instance, so the one-per-app promise of the module's @Singleton rests
    // on the component caching what get() returns.
    return provideNewPulseTracker(contextProvider.get(), configurationProvider.get());
  }

  public static UiModule_ProvideNewPulseTrackerFactory create(Provider<Context> contextProvider, Provider<PulseConfiguration> configurationProvider) {
    return new UiModule_ProvideNewPulseTrackerFactory(contextProvider, configurationProvider);
  }

  public static PulseTracker provideNewPulseTracker(Context context, PulseConfiguration configuration) {
    // Each direct call builds a tracker through PulseTrackerFactory, bypassing any component
    // cache.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideNewPulseTracker(context, configuration));
  }
}
