/*
 * Hands out the navigation items provider that SaAppModule's singleton instance builds. The
 * factory needs no dependencies, so get() and the static method both call the module directly. A
 * null result from the module throws in checkNotNullFromProvides rather than reaching an injection
 * site.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.routing.CustomNavigationItemsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideTrafikkenNavigationElementsProviderFactory implements Factory<CustomNavigationItemsProvider> {
  public SaAppModule_ProvideTrafikkenNavigationElementsProviderFactory() {
  }

  @Override
  public CustomNavigationItemsProvider get() {
    return provideTrafikkenNavigationElementsProvider();
  }

  public static SaAppModule_ProvideTrafikkenNavigationElementsProviderFactory create() {
    return new SaAppModule_ProvideTrafikkenNavigationElementsProviderFactory();
  }

  public static CustomNavigationItemsProvider provideTrafikkenNavigationElementsProvider() {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideTrafikkenNavigationElementsProvider());
  }
}
