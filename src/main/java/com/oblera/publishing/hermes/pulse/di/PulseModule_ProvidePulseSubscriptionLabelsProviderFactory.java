/*
 * Exposes PulseModule's providePulseSubscriptionLabelsProvider binding to Dagger. create stores a
 * PulseConfiguration provider, and each get passes the configuration it yields to the module
 * singleton's method, returning the result only after a null check.
 */
package com.oblera.publishing.hermes.pulse.di;

import com.oblera.publishing.hermes.auth.access.PulseSubscriptionLabelsProvider;
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PulseModule_ProvidePulseSubscriptionLabelsProviderFactory implements Factory<PulseSubscriptionLabelsProvider> {
  private final Provider<PulseConfiguration> configurationProvider;

  /**
   * Private, so create is the only entry point; the provider is kept final and never replaced.
   */
  private PulseModule_ProvidePulseSubscriptionLabelsProviderFactory(
      Provider<PulseConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PulseSubscriptionLabelsProvider get() {
    return providePulseSubscriptionLabelsProvider(configurationProvider.get());
  }

  public static PulseModule_ProvidePulseSubscriptionLabelsProviderFactory create(
      Provider<PulseConfiguration> configurationProvider) {
    return new PulseModule_ProvidePulseSubscriptionLabelsProviderFactory(configurationProvider);
  }

  public static PulseSubscriptionLabelsProvider providePulseSubscriptionLabelsProvider(
      PulseConfiguration configuration) {
    // A null from the module method is turned into a NullPointerException by
    // checkNotNullFromProvides instead of being handed to callers. No caching happens here, so
    // each call runs the module method again.
    return Preconditions.checkNotNullFromProvides(PulseModule.INSTANCE.providePulseSubscriptionLabelsProvider(configuration));
  }
}
