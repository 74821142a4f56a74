/*
 * Supplies an AppNexusConfig to Dagger by asking the module's shared INSTANCE. The factory holds
 * no state, so each get call asks the module again, and a null result throws NullPointerException.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.advertising.model.AppNexusConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideAdConfigFactory implements Factory<AppNexusConfig> {
  public SaAppModule_ProvideAdConfigFactory() {
  }

  @Override
  public AppNexusConfig get() {
    return provideAdConfig();
  }

  public static SaAppModule_ProvideAdConfigFactory create() {
    return new SaAppModule_ProvideAdConfigFactory();
  }

  public static AppNexusConfig provideAdConfig() {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideAdConfig());
  }
}
