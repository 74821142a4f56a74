/*
 * Supplies the GlimrConfig, which the GlimrManager factory takes as input, by calling the module's
 * shared INSTANCE and rejecting null.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.glimr.GlimrConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideGlimrConfigFactory implements Factory<GlimrConfig> {
  public SaAppModule_ProvideGlimrConfigFactory() {
  }

  @Override
  public GlimrConfig get() {
    return provideGlimrConfig();
  }

  /**
   * Returns a new stateless factory per call; nothing is cached.
   */
  public static SaAppModule_ProvideGlimrConfigFactory create() {
    return new SaAppModule_ProvideGlimrConfigFactory();
  }

  public static GlimrConfig provideGlimrConfig() {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideGlimrConfig());
  }
}
