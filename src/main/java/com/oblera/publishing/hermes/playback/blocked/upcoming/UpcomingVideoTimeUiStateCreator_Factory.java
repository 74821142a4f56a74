/*
 * Creates UpcomingVideoTimeUiStateCreator objects for Dagger, each get() reading the Configuration
 * from the stored provider and passing it to a new instance. The same
 * UpcomingVideoTimeUiStateCreator type is a dependency of the UpcomingSimpleDateCreator and
 * UpcomingVideoUiStateCreator factories, which reach it through their own providers.
 */
package com.oblera.publishing.hermes.playback.blocked.upcoming;

import com.oblera.publishing.hermes.core.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpcomingVideoTimeUiStateCreator_Factory implements Factory<UpcomingVideoTimeUiStateCreator> {
  private final Provider<Configuration> configurationProvider;

  public UpcomingVideoTimeUiStateCreator_Factory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public UpcomingVideoTimeUiStateCreator get() {
    return newInstance(configurationProvider.get());
  }

  public static UpcomingVideoTimeUiStateCreator_Factory create(
      Provider<Configuration> configurationProvider) {
    return new UpcomingVideoTimeUiStateCreator_Factory(configurationProvider);
  }

  public static UpcomingVideoTimeUiStateCreator newInstance(Configuration configuration) {
    return new UpcomingVideoTimeUiStateCreator(configuration);
  }
}
