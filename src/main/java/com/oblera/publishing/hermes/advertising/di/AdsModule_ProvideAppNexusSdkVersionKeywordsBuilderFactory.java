/*
 * Provides a KeywordsBuilder that AdsModule.INSTANCE makes from the app Configuration. The
 * Configuration is read from its provider only when get() is called.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder;
import com.oblera.publishing.hermes.core.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsModule_ProvideAppNexusSdkVersionKeywordsBuilderFactory implements Factory<KeywordsBuilder> {
  private final Provider<Configuration> configurationProvider;

  public AdsModule_ProvideAppNexusSdkVersionKeywordsBuilderFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public KeywordsBuilder get() {
    // Each call resolves the Configuration again and asks the module for a new builder.
    return provideAppNexusSdkVersionKeywordsBuilder(configurationProvider.get());
  }

  public static AdsModule_ProvideAppNexusSdkVersionKeywordsBuilderFactory create(javax.inject.Provider<Configuration> configurationProvider) {
    return new AdsModule_ProvideAppNexusSdkVersionKeywordsBuilderFactory(Providers.asDaggerProvider(configurationProvider));
  }

  public static AdsModule_ProvideAppNexusSdkVersionKeywordsBuilderFactory create(Provider<Configuration> configurationProvider) {
    return new AdsModule_ProvideAppNexusSdkVersionKeywordsBuilderFactory(configurationProvider);
  }

  /**
   * Lets callers build the keywords builder from a Configuration they already hold, with the same
   * null check that get() applies.
   */
  public static KeywordsBuilder provideAppNexusSdkVersionKeywordsBuilder(Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideAppNexusSdkVersionKeywordsBuilder(configuration));
  }
}
