/*
 * Supplies a SearchReferrerProvider from SearchModule with no dependencies. create returns a
 * single lazily created factory instance, and each get call delegates to the module.
 */
package com.oblera.publishing.hermes.di.android.search;

import com.oblera.publishing.hermes.search.SearchReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideReferrerProviderFactory implements Factory<SearchReferrerProvider> {
  @Override
  public SearchReferrerProvider get() {
    return provideReferrerProvider();
  }

  public static SearchModule_ProvideReferrerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchReferrerProvider provideReferrerProvider() {
    // A null referrer provider from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideReferrerProvider());
  }

  /**
   * Initialised on first access to INSTANCE, which the JVM performs once even under concurrent
   * calls to create.
   */
  private static final class InstanceHolder {
    private static final SearchModule_ProvideReferrerProviderFactory INSTANCE = new SearchModule_ProvideReferrerProviderFactory();
  }
}
