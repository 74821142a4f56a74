/*
 * Builds the app-specific KeywordsBuilder by passing an AppTypeProvider to the module's shared
 * INSTANCE, then null-checks the result.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder;
import com.oblera.publishing.hermes.advertising.util.AppTypeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideAppSpecificKeywordsFactory implements Factory<KeywordsBuilder> {
  /**
   * Queried on every get rather than at construction, so the AppTypeProvider is resolved fresh
   * each time the builder is requested.
   */
  private final Provider<AppTypeProvider> appTypeProviderProvider;

  public SaAppModule_ProvideAppSpecificKeywordsFactory(Provider<AppTypeProvider> appTypeProviderProvider) {
    this.appTypeProviderProvider = appTypeProviderProvider;
  }

  @Override
  public KeywordsBuilder get() {
    return provideAppSpecificKeywords(appTypeProviderProvider.get());
  }

  public static SaAppModule_ProvideAppSpecificKeywordsFactory create(Provider<AppTypeProvider> appTypeProviderProvider) {
    return new SaAppModule_ProvideAppSpecificKeywordsFactory(appTypeProviderProvider);
  }

  public static KeywordsBuilder provideAppSpecificKeywords(AppTypeProvider appTypeProvider) {
    // A null result from the module throws NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideAppSpecificKeywords(appTypeProvider));
  }
}
