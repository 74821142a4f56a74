/*
 * Supplies an AdViewCacheContainer tied to the search screen. It resolves the SearchFragment and
 * lets SearchModule.INSTANCE.providesAdViewCacheContainer derive the container from it.
 */
package com.oblera.publishing.hermes.di.android.search;

import com.oblera.publishing.article.component.ad.AdViewCacheContainer;
import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidesAdViewCacheContainerFactory implements Factory<AdViewCacheContainer> {
  private final Provider<SearchFragment> fragmentProvider;

  public SearchModule_ProvidesAdViewCacheContainerFactory(
      Provider<SearchFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AdViewCacheContainer get() {
    // The fragment is fetched at call time rather than at construction, so the factory can exist
    // before the fragment is available.
    return providesAdViewCacheContainer(fragmentProvider.get());
  }

  public static SearchModule_ProvidesAdViewCacheContainerFactory create(
      Provider<SearchFragment> fragmentProvider) {
    return new SearchModule_ProvidesAdViewCacheContainerFactory(fragmentProvider);
  }

  public static AdViewCacheContainer providesAdViewCacheContainer(SearchFragment fragment) {
    // Rejects a null container with a NullPointerException, so ad view caching code always
    // receives an instance.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.providesAdViewCacheContainer(fragment));
  }
}
