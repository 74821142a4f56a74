/*
 * Supplies the SA Pulse configuration from the tracking module. The module method takes no inputs,
 * so one factory object can serve every caller.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaTrackingModule_ProvidePulseConfigurationFactory implements Factory<PulseConfiguration> {
  /**
   * Built once when the class is initialised; create() returns this same object on each call.
   */
  private static final SaTrackingModule_ProvidePulseConfigurationFactory INSTANCE = new SaTrackingModule_ProvidePulseConfigurationFactory();

  @Override
  public PulseConfiguration get() {
    return providePulseConfiguration();
  }

  public static SaTrackingModule_ProvidePulseConfigurationFactory create() {
    return INSTANCE;
  }

  public static PulseConfiguration providePulseConfiguration() {
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.providePulseConfiguration());
  }
}
