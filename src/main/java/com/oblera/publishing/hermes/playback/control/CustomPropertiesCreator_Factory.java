/*
 * Supplies CustomPropertiesCreator instances to Dagger, each built from the Configuration the
 * stored provider returns at the moment get() is called. The constructor and create() only keep
 * the provider, so a provider that fails does so only when get() runs.
 */
package com.oblera.publishing.hermes.playback.control;

import com.oblera.publishing.hermes.core.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CustomPropertiesCreator_Factory implements Factory<CustomPropertiesCreator> {
  private final Provider<Configuration> configurationProvider;

  public CustomPropertiesCreator_Factory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CustomPropertiesCreator get() {
    return newInstance(configurationProvider.get());
  }

  public static CustomPropertiesCreator_Factory create(
      Provider<Configuration> configurationProvider) {
    return new CustomPropertiesCreator_Factory(configurationProvider);
  }

  public static CustomPropertiesCreator newInstance(Configuration configuration) {
    return new CustomPropertiesCreator(configuration);
  }
}
