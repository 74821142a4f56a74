/*
 * Provides the MetadataKeywordsBuilder that AdsModule.INSTANCE makes from an optional custom
 * builder and an AppNexusSectionTranslator. Both inputs are held as providers and resolved only
 * inside get().
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.MetadataKeywordsBuilder;
import com.oblera.publishing.hermes.advertising.section.AppNexusSectionTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Optional;

public final class AdsModule_ProvideMetadataKeywordsBuilderFactory implements Factory<MetadataKeywordsBuilder> {
  /**
   * This is a java.util.Optional, so it may arrive empty. The module method receives it unchanged,
   * and the module decides what to return for an empty Optional.
   */
  private final Provider<Optional<MetadataKeywordsBuilder>> customKeywordsBuilderProvider;

  private final Provider<AppNexusSectionTranslator> sectionTranslatorProvider;

  public AdsModule_ProvideMetadataKeywordsBuilderFactory(Provider<Optional<MetadataKeywordsBuilder>> customKeywordsBuilderProvider, Provider<AppNexusSectionTranslator> sectionTranslatorProvider) {
    this.customKeywordsBuilderProvider = customKeywordsBuilderProvider;
    this.sectionTranslatorProvider = sectionTranslatorProvider;
  }

  @Override
  public MetadataKeywordsBuilder get() {
    // Resolves the Optional before the translator on each call, then asks the module for a
    // builder.
    return provideMetadataKeywordsBuilder(customKeywordsBuilderProvider.get(), sectionTranslatorProvider.get());
  }

  public static AdsModule_ProvideMetadataKeywordsBuilderFactory create(javax.inject.Provider<Optional<MetadataKeywordsBuilder>> customKeywordsBuilderProvider, javax.inject.Provider<AppNexusSectionTranslator> sectionTranslatorProvider) {
    // Wraps both javax.inject.Provider arguments into Dagger's Provider. A caller holding Dagger
    // providers already picks the more specific overload below.
    return new AdsModule_ProvideMetadataKeywordsBuilderFactory(Providers.asDaggerProvider(customKeywordsBuilderProvider), Providers.asDaggerProvider(sectionTranslatorProvider));
  }

  public static AdsModule_ProvideMetadataKeywordsBuilderFactory create(Provider<Optional<MetadataKeywordsBuilder>> customKeywordsBuilderProvider, Provider<AppNexusSectionTranslator> sectionTranslatorProvider) {
    return new AdsModule_ProvideMetadataKeywordsBuilderFactory(customKeywordsBuilderProvider, sectionTranslatorProvider);
  }

  public static MetadataKeywordsBuilder provideMetadataKeywordsBuilder(Optional<MetadataKeywordsBuilder> customKeywordsBuilder, AppNexusSectionTranslator sectionTranslator) {
    // Whatever the module returns, a null result throws a NullPointerException here, so the
    // builder passed into the graph is never null.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideMetadataKeywordsBuilder(customKeywordsBuilder, sectionTranslator));
  }
}
