/*
 * Supplies the IrisConfiguration from the module's shared INSTANCE with no inputs; get simply
 * routes to the static method below.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.iris.config.IrisConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideIrisConfigurationFactory implements Factory<IrisConfiguration> {
  public SaAppModule_ProvideIrisConfigurationFactory() {
  }

  @Override
  public IrisConfiguration get() {
    return provideIrisConfiguration();
  }

  public static SaAppModule_ProvideIrisConfigurationFactory create() {
    return new SaAppModule_ProvideIrisConfigurationFactory();
  }

  public static IrisConfiguration provideIrisConfiguration() {
    // A null from the module throws NullPointerException, and no value is kept here.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideIrisConfiguration());
  }
}
