/*
 * Provides an InventoryCodeKeywordsBuilder from AdsModule.INSTANCE. It needs no dependencies, so
 * get() simply calls the module method and null-checks the result.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.InventoryCodeKeywordsBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdsModule_ProvideInventoryCodeKeywordsBuilderFactory implements Factory<InventoryCodeKeywordsBuilder> {
  public AdsModule_ProvideInventoryCodeKeywordsBuilderFactory() {
  }

  @Override
  public InventoryCodeKeywordsBuilder get() {
    return provideInventoryCodeKeywordsBuilder();
  }

  public static AdsModule_ProvideInventoryCodeKeywordsBuilderFactory create() {
    // Unlike a factory kept in a static holder, each create() call here builds a new factory
    // object.
    return new AdsModule_ProvideInventoryCodeKeywordsBuilderFactory();
  }

  public static InventoryCodeKeywordsBuilder provideInventoryCodeKeywordsBuilder() {
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideInventoryCodeKeywordsBuilder());
  }
}
