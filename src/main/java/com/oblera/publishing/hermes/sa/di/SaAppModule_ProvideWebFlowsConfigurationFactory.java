/*
 * Supplies the WebFlowsConfiguration that SaAppModule's singleton instance returns. With no
 * dependencies the factory holds no state, so every instance behaves the same and each get() asks
 * the module again, throwing if it returns null.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideWebFlowsConfigurationFactory implements Factory<WebFlowsConfiguration> {
  public SaAppModule_ProvideWebFlowsConfigurationFactory() {
  }

  @Override
  public WebFlowsConfiguration get() {
    return provideWebFlowsConfiguration();
  }

  public static SaAppModule_ProvideWebFlowsConfigurationFactory create() {
    return new SaAppModule_ProvideWebFlowsConfigurationFactory();
  }

  public static WebFlowsConfiguration provideWebFlowsConfiguration() {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideWebFlowsConfiguration());
  }
}
