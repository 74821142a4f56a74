/*
 * Supplies Dagger with a PulseIdentifierIdUpdateDelegate that WebFlowsAuthModule builds from the
 * app Configuration and the PulseEnvironment. Both providers are stored at construction and
 * queried only inside get, so both inputs are resolved again on each request.
 */
package com.oblera.publishing.hermes.auth.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.pulse.identifier.PulseIdentifierIdUpdateDelegate;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebFlowsAuthModule_ProvidePulseIdentifierIdUpdateDelegateFactory implements Factory<PulseIdentifierIdUpdateDelegate> {
  /**
   * Source of the app Configuration, left unresolved until get runs.
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<PulseEnvironment> pulseEnvironmentProvider;

  public WebFlowsAuthModule_ProvidePulseIdentifierIdUpdateDelegateFactory(Provider<Configuration> configurationProvider, Provider<PulseEnvironment> pulseEnvironmentProvider) {
    this.configurationProvider = configurationProvider;
    this.pulseEnvironmentProvider = pulseEnvironmentProvider;
  }

  @Override
  public PulseIdentifierIdUpdateDelegate get() {
    // Java evaluates arguments left to right, so Configuration is resolved before
    // PulseEnvironment, matching the module method's parameter order.
    return providePulseIdentifierIdUpdateDelegate(configurationProvider.get(), pulseEnvironmentProvider.get());
  }

  /**
   * Static entry point taking both providers in the constructor's order.
   */
  public static WebFlowsAuthModule_ProvidePulseIdentifierIdUpdateDelegateFactory create(Provider<Configuration> configurationProvider, Provider<PulseEnvironment> pulseEnvironmentProvider) {
    return new WebFlowsAuthModule_ProvidePulseIdentifierIdUpdateDelegateFactory(configurationProvider, pulseEnvironmentProvider);
  }

  public static PulseIdentifierIdUpdateDelegate providePulseIdentifierIdUpdateDelegate(Configuration configuration, PulseEnvironment pulseEnvironment) {
    // A null delegate from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WebFlowsAuthModule.INSTANCE.providePulseIdentifierIdUpdateDelegate(configuration, pulseEnvironment));
  }
}
