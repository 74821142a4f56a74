/*
 * Dagger factory for the PageTypeKeywordsBuilder binding: get() reads an Optional custom builder
 * from its provider and passes it, present or empty, to AdsModule, then rejects a null result.
 * This class caches nothing, so every get() asks the provider and the module again.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.PageTypeKeywordsBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Optional;

public final class AdsModule_ProvidePageTypeKeywordsBuilderFactory implements Factory<PageTypeKeywordsBuilder> {
  /**
   * Source of the brand's optional override, read anew on each get().
   */
  private final Provider<Optional<PageTypeKeywordsBuilder>> customPageTypeKeywordsBuilderProvider;

  public AdsModule_ProvidePageTypeKeywordsBuilderFactory(Provider<Optional<PageTypeKeywordsBuilder>> customPageTypeKeywordsBuilderProvider) {
    this.customPageTypeKeywordsBuilderProvider = customPageTypeKeywordsBuilderProvider;
  }

  @Override
  public PageTypeKeywordsBuilder get() {
    return providePageTypeKeywordsBuilder(customPageTypeKeywordsBuilderProvider.get());
  }

  public static AdsModule_ProvidePageTypeKeywordsBuilderFactory create(javax.inject.Provider<Optional<PageTypeKeywordsBuilder>> customPageTypeKeywordsBuilderProvider) {
    // Wraps the javax.inject provider as a Dagger provider; the other overload takes a Dagger
    // provider as is.
    return new AdsModule_ProvidePageTypeKeywordsBuilderFactory(Providers.asDaggerProvider(customPageTypeKeywordsBuilderProvider));
  }

  public static AdsModule_ProvidePageTypeKeywordsBuilderFactory create(Provider<Optional<PageTypeKeywordsBuilder>> customPageTypeKeywordsBuilderProvider) {
    return new AdsModule_ProvidePageTypeKeywordsBuilderFactory(customPageTypeKeywordsBuilderProvider);
  }

  public static PageTypeKeywordsBuilder providePageTypeKeywordsBuilder(Optional<PageTypeKeywordsBuilder> customPageTypeKeywordsBuilder) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.providePageTypeKeywordsBuilder(customPageTypeKeywordsBuilder));
  }
}
