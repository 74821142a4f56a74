/*
 * Provides the NewsfeedMapper by passing the resolved UiConfiguration to
 * NewsfeedFragmentModule.INSTANCE, so any configuration-dependent mapping is fixed when the mapper
 * is created. Each get() resolves the configuration again and builds afresh.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.viewmodels.newsfeed.NewsfeedMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideNewsfeedMapperFactory implements Factory<NewsfeedMapper> {
  private final Provider<UiConfiguration> uiConfigurationProvider;

  public NewsfeedFragmentModule_ProvideNewsfeedMapperFactory(
      Provider<UiConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public NewsfeedMapper get() {
    // The configuration is read when get() runs, not when the factory is constructed.
    return provideNewsfeedMapper(uiConfigurationProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideNewsfeedMapperFactory create(
      Provider<UiConfiguration> uiConfigurationProvider) {
    return new NewsfeedFragmentModule_ProvideNewsfeedMapperFactory(uiConfigurationProvider);
  }

  public static NewsfeedMapper provideNewsfeedMapper(UiConfiguration uiConfiguration) {
    // A null mapper from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideNewsfeedMapper(uiConfiguration));
  }
}
