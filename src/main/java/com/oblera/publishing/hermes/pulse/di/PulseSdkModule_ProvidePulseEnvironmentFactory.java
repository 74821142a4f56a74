/*
 * Supplies a PulseEnvironment to the Dagger graph. The factory keeps five providers. Each get()
 * call takes one value from each provider, in declaration order, and hands them to the static
 * providePulseEnvironment. That method delegates to the shared PulseSdkModule.INSTANCE and rejects
 * a null result. The static create and providePulseEnvironment methods let callers build the
 * factory or the environment directly.
 */
package com.oblera.publishing.hermes.pulse.di;

import android.content.Context;

import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;
import com.oblera.publishing.hermes.core.initialization.FlipperInterceptorProvider;
import com.oblera.publishing.hermes.core.network.UserAgentProvider;
import com.oblera.publishing.hermes.pulse.PulseEnvironmentConfiguration;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

public final class PulseSdkModule_ProvidePulseEnvironmentFactory implements Factory<PulseEnvironment> {
  private final Provider<Context> contextProvider;

  private final Provider<PulseConfiguration> pulseConfigProvider;

  private final Provider<UserAgentProvider> userAgentProvider;

  /**
   * Holds an Optional, so a missing extra environment configuration arrives as an empty Optional
   * rather than null, and the factory passes it on without unwrapping it.
   */
  private final Provider<Optional<PulseEnvironmentConfiguration>> additionalPulseEnvironmentConfigurationProvider;

  private final Provider<Optional<FlipperInterceptorProvider>> flipperInterceptorProvider;

  public PulseSdkModule_ProvidePulseEnvironmentFactory(Provider<Context> contextProvider,
      Provider<PulseConfiguration> pulseConfigProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<Optional<PulseEnvironmentConfiguration>> additionalPulseEnvironmentConfigurationProvider,
      Provider<Optional<FlipperInterceptorProvider>> flipperInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.pulseConfigProvider = pulseConfigProvider;
    this.userAgentProvider = userAgentProvider;
    this.additionalPulseEnvironmentConfigurationProvider = additionalPulseEnvironmentConfigurationProvider;
    this.flipperInterceptorProvider = flipperInterceptorProvider;
  }

  @Override
  public PulseEnvironment get() {
    // Every provider is asked again on each call. Whether the same instances come back depends on
    // how those bindings are scoped, not on this factory.
    return providePulseEnvironment(contextProvider.get(), pulseConfigProvider.get(), userAgentProvider.get(), additionalPulseEnvironmentConfigurationProvider.get(), flipperInterceptorProvider.get());
  }

  public static PulseSdkModule_ProvidePulseEnvironmentFactory create(
      Provider<Context> contextProvider, Provider<PulseConfiguration> pulseConfigProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<Optional<PulseEnvironmentConfiguration>> additionalPulseEnvironmentConfigurationProvider,
      Provider<Optional<FlipperInterceptorProvider>> flipperInterceptorProvider) {
    return new PulseSdkModule_ProvidePulseEnvironmentFactory(contextProvider, pulseConfigProvider, userAgentProvider, additionalPulseEnvironmentConfigurationProvider, flipperInterceptorProvider);
  }

  /**
   * Takes plain values instead of providers, so it can produce an environment without constructing
   * a factory.
   */
  public static PulseEnvironment providePulseEnvironment(Context context,
      PulseConfiguration pulseConfig, UserAgentProvider userAgentProvider,
      Optional<PulseEnvironmentConfiguration> additionalPulseEnvironmentConfiguration,
      Optional<FlipperInterceptorProvider> flipperInterceptorProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // an environment returned from here is never null.
    return Preconditions.checkNotNullFromProvides(PulseSdkModule.INSTANCE.providePulseEnvironment(context, pulseConfig, userAgentProvider, additionalPulseEnvironmentConfiguration, flipperInterceptorProvider));
  }
}
