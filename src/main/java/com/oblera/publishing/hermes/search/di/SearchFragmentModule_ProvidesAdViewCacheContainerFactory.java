/*
 * Supplies the cache for ad views in search results. get() takes the fragment from the stored
 * provider, and the module builds an AdViewCacheContainer on the fragment's lifecycle.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer;
import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvidesAdViewCacheContainerFactory implements Factory<AdViewCacheContainer> {
  private final Provider<SearchFragment> fragmentProvider;

  public SearchFragmentModule_ProvidesAdViewCacheContainerFactory(Provider<SearchFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AdViewCacheContainer get() {
    return providesAdViewCacheContainer(fragmentProvider.get());
  }

  public static SearchFragmentModule_ProvidesAdViewCacheContainerFactory create(Provider<SearchFragment> fragmentProvider) {
    return new SearchFragmentModule_ProvidesAdViewCacheContainerFactory(fragmentProvider);
  }

  /**
   * Each call makes a new container on fragment.lifecycle. The ad resolver receives its own
   * instance through the adViewCacheContainer input. A null result throws a NullPointerException.
   */
  public static AdViewCacheContainer providesAdViewCacheContainer(SearchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.providesAdViewCacheContainer(fragment));
  }
}
