/*
 * Supplies the cache for web views shown in search results. get() takes the fragment from the
 * stored provider, and the module builds a WebViewFlexCacheContainer on the fragment's lifecycle.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer;
import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvideWebViewCacheContainerFactory implements Factory<WebViewFlexCacheContainer> {
  private final Provider<SearchFragment> fragmentProvider;

  public SearchFragmentModule_ProvideWebViewCacheContainerFactory(Provider<SearchFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public WebViewFlexCacheContainer get() {
    return provideWebViewCacheContainer(fragmentProvider.get());
  }

  public static SearchFragmentModule_ProvideWebViewCacheContainerFactory create(Provider<SearchFragment> fragmentProvider) {
    return new SearchFragmentModule_ProvideWebViewCacheContainerFactory(fragmentProvider);
  }

  /**
   * The container gets fragment.lifecycle, the fragment's own lifecycle, which outlives a single
   * view when the view is recreated. Each call builds a new container, and a null result throws.
   */
  public static WebViewFlexCacheContainer provideWebViewCacheContainer(SearchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.provideWebViewCacheContainer(fragment));
  }
}
