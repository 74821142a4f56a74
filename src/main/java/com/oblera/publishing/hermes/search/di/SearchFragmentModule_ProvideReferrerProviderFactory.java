/*
 * Gives Dagger a SearchReferrerProvider. It needs no inputs, so the factory holds no providers and
 * get() just calls the module.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.hermes.search.SearchReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvideReferrerProviderFactory implements Factory<SearchReferrerProvider> {
  public SearchFragmentModule_ProvideReferrerProviderFactory() {
  }

  @Override
  public SearchReferrerProvider get() {
    // Each call makes a new SearchReferrerProvider, because the module method has no scope
    // annotation.
    return provideReferrerProvider();
  }

  public static SearchFragmentModule_ProvideReferrerProviderFactory create() {
    return new SearchFragmentModule_ProvideReferrerProviderFactory();
  }

  public static SearchReferrerProvider provideReferrerProvider() {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.provideReferrerProvider());
  }
}
