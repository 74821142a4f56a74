/*
 * Provides the KeywordsFactory that AdsModule.INSTANCE assembles from four inputs: the set of
 * KeywordsBuilder bindings, the MetadataKeywordsBuilder, the InventoryCodeKeywordsBuilder and the
 * PageTypeKeywordsBuilder. The factory only stores providers for these. get() resolves all four in
 * constructor order and hands them to the module method, whose result must not be null.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory;
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.InventoryCodeKeywordsBuilder;
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder;
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.MetadataKeywordsBuilder;
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.PageTypeKeywordsBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Set;

public final class AdsModule_ProvideKeywordsFactoryFactory implements Factory<KeywordsFactory> {
  /**
   * A Set<KeywordsBuilder> in Dagger is a multibinding, so every builder contributed to that set
   * arrives through this one provider. Adding a builder to the set changes nothing in this class.
   */
  private final Provider<Set<KeywordsBuilder>> keywordsBuilderProvider;

  private final Provider<MetadataKeywordsBuilder> metadataKeywordsBuilderProvider;

  private final Provider<InventoryCodeKeywordsBuilder> inventoryCodeKeywordsBuilderProvider;

  private final Provider<PageTypeKeywordsBuilder> pageTypeKeywordsBuilderProvider;

  public AdsModule_ProvideKeywordsFactoryFactory(Provider<Set<KeywordsBuilder>> keywordsBuilderProvider, Provider<MetadataKeywordsBuilder> metadataKeywordsBuilderProvider, Provider<InventoryCodeKeywordsBuilder> inventoryCodeKeywordsBuilderProvider, Provider<PageTypeKeywordsBuilder> pageTypeKeywordsBuilderProvider) {
    this.keywordsBuilderProvider = keywordsBuilderProvider;
    this.metadataKeywordsBuilderProvider = metadataKeywordsBuilderProvider;
    this.inventoryCodeKeywordsBuilderProvider = inventoryCodeKeywordsBuilderProvider;
    this.pageTypeKeywordsBuilderProvider = pageTypeKeywordsBuilderProvider;
  }

  @Override
  public KeywordsFactory get() {
    // All four providers are resolved on every get(), so a new set and new builders may be passed
    // each time, depending on how each binding is scoped.
    return provideKeywordsFactory(keywordsBuilderProvider.get(), metadataKeywordsBuilderProvider.get(), inventoryCodeKeywordsBuilderProvider.get(), pageTypeKeywordsBuilderProvider.get());
  }

  public static AdsModule_ProvideKeywordsFactoryFactory create(javax.inject.Provider<Set<KeywordsBuilder>> keywordsBuilderProvider, javax.inject.Provider<MetadataKeywordsBuilder> metadataKeywordsBuilderProvider, javax.inject.Provider<InventoryCodeKeywordsBuilder> inventoryCodeKeywordsBuilderProvider, javax.inject.Provider<PageTypeKeywordsBuilder> pageTypeKeywordsBuilderProvider) {
    // Wraps each of the four javax.inject.Provider arguments into Dagger's Provider before storing
    // them. Callers that already hold Dagger providers use the overload below.
    return new AdsModule_ProvideKeywordsFactoryFactory(Providers.asDaggerProvider(keywordsBuilderProvider), Providers.asDaggerProvider(metadataKeywordsBuilderProvider), Providers.asDaggerProvider(inventoryCodeKeywordsBuilderProvider), Providers.asDaggerProvider(pageTypeKeywordsBuilderProvider));
  }

  public static AdsModule_ProvideKeywordsFactoryFactory create(Provider<Set<KeywordsBuilder>> keywordsBuilderProvider, Provider<MetadataKeywordsBuilder> metadataKeywordsBuilderProvider, Provider<InventoryCodeKeywordsBuilder> inventoryCodeKeywordsBuilderProvider, Provider<PageTypeKeywordsBuilder> pageTypeKeywordsBuilderProvider) {
    return new AdsModule_ProvideKeywordsFactoryFactory(keywordsBuilderProvider, metadataKeywordsBuilderProvider, inventoryCodeKeywordsBuilderProvider, pageTypeKeywordsBuilderProvider);
  }

  public static KeywordsFactory provideKeywordsFactory(Set<KeywordsBuilder> keywordsBuilder, MetadataKeywordsBuilder metadataKeywordsBuilder, InventoryCodeKeywordsBuilder inventoryCodeKeywordsBuilder, PageTypeKeywordsBuilder pageTypeKeywordsBuilder) {
    // Lets a caller build a KeywordsFactory from instances it already has. The null check turns a
    // null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideKeywordsFactory(keywordsBuilder, metadataKeywordsBuilder, inventoryCodeKeywordsBuilder, pageTypeKeywordsBuilder));
  }
}
