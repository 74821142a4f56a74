/*
 * Dagger factory that supplies a MetadataKeywordsBuilder by passing an optional custom builder and
 * an AppNexusSectionTranslator to AdsModule.INSTANCE. The component gets it through create, then
 * calls get, which resolves both providers and delegates to the static method. Code that already
 * holds the two values can call that static method directly.
 */
package com.oblera.publishing.hermes.di.ad;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.MetadataKeywordsBuilder;
import com.oblera.publishing.hermes.advertising.section.AppNexusSectionTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideMetadataKeywordsBuilderFactory implements Factory<MetadataKeywordsBuilder> {
  private final Provider<Optional<MetadataKeywordsBuilder>> customKeywordsBuilderProvider;

  private final Provider<AppNexusSectionTranslator> sectionTranslatorProvider;

  public AdsModule_ProvideMetadataKeywordsBuilderFactory(
      Provider<Optional<MetadataKeywordsBuilder>> customKeywordsBuilderProvider,
      Provider<AppNexusSectionTranslator> sectionTranslatorProvider) {
    this.customKeywordsBuilderProvider = customKeywordsBuilderProvider;
    this.sectionTranslatorProvider = sectionTranslatorProvider;
  }

  @Override
  public MetadataKeywordsBuilder get() {
    // Each call pulls values from both providers again and asks the module again, so this factory
    // does no caching of its own.
    return provideMetadataKeywordsBuilder(customKeywordsBuilderProvider.get(), sectionTranslatorProvider.get());
  }

  public static AdsModule_ProvideMetadataKeywordsBuilderFactory create(
      Provider<Optional<MetadataKeywordsBuilder>> customKeywordsBuilderProvider,
      Provider<AppNexusSectionTranslator> sectionTranslatorProvider) {
    return new AdsModule_ProvideMetadataKeywordsBuilderFactory(customKeywordsBuilderProvider, sectionTranslatorProvider);
  }

  public static MetadataKeywordsBuilder provideMetadataKeywordsBuilder(
      Optional<MetadataKeywordsBuilder> customKeywordsBuilder,
      AppNexusSectionTranslator sectionTranslator) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this binding.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideMetadataKeywordsBuilder(customKeywordsBuilder, sectionTranslator));
  }
}
