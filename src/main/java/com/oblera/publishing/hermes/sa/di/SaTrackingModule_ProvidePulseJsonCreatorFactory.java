/*
 * Builds the general Pulse JSON creator from nine dependencies held as providers. The constructor
 * and create() only store the providers, so making this factory creates no dependency. Each get()
 * asks all nine providers for a value, in the order of the module method's parameters, and passes
 * them to the SA tracking module. The static providePulseJsonCreator lets a caller that already
 * holds the nine values skip the providers. Its null check makes a null result fail here, at
 * construction time.
 */
package com.oblera.publishing.hermes.sa.di;

import android.content.Context;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;
import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.location.permissions.PermissionsHandler;
import com.oblera.publishing.hermes.pulse.PulseJsonCreator;
import com.oblera.pulse.tracker.GlobalPulseTracker;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaTrackingModule_ProvidePulseJsonCreatorFactory implements Factory<PulseJsonCreator> {
  /**
   * Each field holds a provider rather than a value, so the context, Moshi, preferences and the
   * other inputs are produced only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<HermesPreferences> preferencesProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<PulseConfiguration> pulseConfigurationProvider;

  private final Provider<PulseEnvironment> pulseEnvironmentProvider;

  private final Provider<PermissionsHandler> permissionsHandlerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<GlobalPulseTracker> globalPulseTrackerProvider;

  public SaTrackingModule_ProvidePulseJsonCreatorFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider, Provider<HermesPreferences> preferencesProvider,
      Provider<Configuration> configurationProvider,
      Provider<PulseConfiguration> pulseConfigurationProvider,
      Provider<PulseEnvironment> pulseEnvironmentProvider,
      Provider<PermissionsHandler> permissionsHandlerProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<GlobalPulseTracker> globalPulseTrackerProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.preferencesProvider = preferencesProvider;
    this.configurationProvider = configurationProvider;
    this.pulseConfigurationProvider = pulseConfigurationProvider;
    this.pulseEnvironmentProvider = pulseEnvironmentProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.globalPulseTrackerProvider = globalPulseTrackerProvider;
  }

  @Override
  public PulseJsonCreator get() {
    // Every call resolves all nine providers afresh and calls the module again. Nothing is cached
    // here. If any provider throws, the module method is never reached.
    return providePulseJsonCreator(contextProvider.get(), moshiProvider.get(), preferencesProvider.get(), configurationProvider.get(), pulseConfigurationProvider.get(), pulseEnvironmentProvider.get(), permissionsHandlerProvider.get(), authenticatorProvider.get(), globalPulseTrackerProvider.get());
  }

  public static SaTrackingModule_ProvidePulseJsonCreatorFactory create(
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
      Provider<HermesPreferences> preferencesProvider,
      Provider<Configuration> configurationProvider,
      Provider<PulseConfiguration> pulseConfigurationProvider,
      Provider<PulseEnvironment> pulseEnvironmentProvider,
      Provider<PermissionsHandler> permissionsHandlerProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<GlobalPulseTracker> globalPulseTrackerProvider) {
    // Offered next to the public constructor; both only store the nine providers and resolve none
    // of them.
    return new SaTrackingModule_ProvidePulseJsonCreatorFactory(contextProvider, moshiProvider, preferencesProvider, configurationProvider, pulseConfigurationProvider, pulseEnvironmentProvider, permissionsHandlerProvider, authenticatorProvider, globalPulseTrackerProvider);
  }

  public static PulseJsonCreator providePulseJsonCreator(Context context, Moshi moshi,
      HermesPreferences preferences, Configuration configuration,
      PulseConfiguration pulseConfiguration, PulseEnvironment pulseEnvironment,
      PermissionsHandler permissionsHandler, Authenticator authenticator,
      GlobalPulseTracker globalPulseTracker) {
    // Throws if the module returns null instead of a creator, so a missing creator surfaces as
    // soon as it is built, not where it is first used.
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.providePulseJsonCreator(context, moshi, preferences, configuration, pulseConfiguration, pulseEnvironment, permissionsHandler, authenticator, globalPulseTracker));
  }
}
