/*
 * Supplies a StreamConfig derived from a Configuration. get() fetches the Configuration from its
 * provider, hands it to the module method providesStreamConfig and then null-checks the result.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.configuration.StreamConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvidesStreamConfigFactory implements Factory<StreamConfig> {
  private final Provider<Configuration> configurationProvider;

  public UiModule_ProvidesStreamConfigFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public StreamConfig get() {
    // Each call repeats the lookup, because the factory stores no StreamConfig.
    return providesStreamConfig(configurationProvider.get());
  }

  public static UiModule_ProvidesStreamConfigFactory create(
      Provider<Configuration> configurationProvider) {
    return new UiModule_ProvidesStreamConfigFactory(configurationProvider);
  }

  public static StreamConfig providesStreamConfig(Configuration configuration) {
    // A null from the module ends in a NullPointerException instead of a null StreamConfig.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.providesStreamConfig(
        configuration));
  }
}
