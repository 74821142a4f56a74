/*
 * Supplies the company name string for the CompanyName qualifier. Each get() reads the
 * configuration and returns its company name through the module object; a null name is rejected
 * rather than injected.
 */
package com.oblera.publishing.hermes.cogwheel.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CogwheelApplicationModule_ProvideCompanyNameFactory implements Factory<String> {
  private final Provider<Configuration> configurationProvider;

  public CogwheelApplicationModule_ProvideCompanyNameFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // Read again from the configuration on every call.
    return provideCompanyName(configurationProvider.get());
  }

  public static CogwheelApplicationModule_ProvideCompanyNameFactory create(Provider<Configuration> configurationProvider) {
    return new CogwheelApplicationModule_ProvideCompanyNameFactory(configurationProvider);
  }

  public static String provideCompanyName(Configuration configuration) {
    // A null company name fails here at injection time.
    return Preconditions.checkNotNullFromProvides(CogwheelApplicationModule.INSTANCE.provideCompanyName(configuration));
  }
}
