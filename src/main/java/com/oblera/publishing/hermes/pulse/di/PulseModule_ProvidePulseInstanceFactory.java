/*
 * Exposes PulseModule's providePulseInstance binding to Dagger: get pulls a PulseConfiguration
 * from the stored provider and passes it to the module's singleton INSTANCE, and the result is
 * checked for null before being returned.
 */
package com.oblera.publishing.hermes.pulse.di;

import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;
import com.oblera.publishing.hermes.core.configuration.PulseInstance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PulseModule_ProvidePulseInstanceFactory implements Factory<PulseInstance> {
  /**
   * Set by create right after construction rather than in a constructor, so create is the path
   * that yields a usable factory.
   */
  private Provider<PulseConfiguration> pulseConfigurationProvider;

  public static PulseModule_ProvidePulseInstanceFactory create(
      Provider<PulseConfiguration> pulseConfigurationProvider) {
    PulseModule_ProvidePulseInstanceFactory factory = new PulseModule_ProvidePulseInstanceFactory();
    factory.pulseConfigurationProvider = pulseConfigurationProvider;
    return factory;
  }

  @Override
  public PulseInstance get() {
    return providePulseInstance(pulseConfigurationProvider.get());
  }

  public static PulseInstance providePulseInstance(PulseConfiguration pulseConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(PulseModule.INSTANCE.providePulseInstance(pulseConfiguration));
  }
}
