/*
 * Supplies the CommonApiConfig from the module's shared INSTANCE with no inputs, and rejects a
 * null result with NullPointerException.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.configuration.CommonApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideCommonApiConfigFactory implements Factory<CommonApiConfig> {
  public SaAppModule_ProvideCommonApiConfigFactory() {
  }

  @Override
  public CommonApiConfig get() {
    return provideCommonApiConfig();
  }

  /**
   * Each call to create returns a new stateless factory; none of them caches the config.
   */
  public static SaAppModule_ProvideCommonApiConfigFactory create() {
    return new SaAppModule_ProvideCommonApiConfigFactory();
  }

  public static CommonApiConfig provideCommonApiConfig() {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideCommonApiConfig());
  }
}
