/*
 * Supplies a PreferenceBuilder by taking a Configuration from its provider on each get and passing
 * it to the SaAppModule provision method. A null result from the module is rejected with a
 * NullPointerException.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.settings.PreferenceBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvidePreferenceBuilderFactory implements Factory<PreferenceBuilder> {
  /**
   * This provider is typed by the general Configuration rather than SaConfiguration, so it is
   * satisfied by whatever binding the graph has for Configuration.
   */
  private final Provider<Configuration> configurationProvider;

  public SaAppModule_ProvidePreferenceBuilderFactory(
      Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PreferenceBuilder get() {
    return providePreferenceBuilder(configurationProvider.get());
  }

  public static SaAppModule_ProvidePreferenceBuilderFactory create(
      Provider<Configuration> configurationProvider) {
    return new SaAppModule_ProvidePreferenceBuilderFactory(configurationProvider);
  }

  public static PreferenceBuilder providePreferenceBuilder(Configuration configuration) {
    // A null builder from the module is turned into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.providePreferenceBuilder(configuration));
  }
}
