/*
 * Supplies the search screen's BoxOnscreenListener. get() takes the fragment from the stored
 * provider and asks SearchFragmentModule for the listener, which is a new
 * FlexboxVideoAutoplayHandler on each call.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.hermes.flexbox.BoxItemResolver;
import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvideBoxOnscreenListenerFactory implements Factory<BoxItemResolver.BoxOnscreenListener> {
  private final Provider<SearchFragment> fragmentProvider;

  public SearchFragmentModule_ProvideBoxOnscreenListenerFactory(Provider<SearchFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BoxItemResolver.BoxOnscreenListener get() {
    return provideBoxOnscreenListener(fragmentProvider.get());
  }

  public static SearchFragmentModule_ProvideBoxOnscreenListenerFactory create(Provider<SearchFragment> fragmentProvider) {
    return new SearchFragmentModule_ProvideBoxOnscreenListenerFactory(fragmentProvider);
  }

  /**
   * The module reads the fragment's viewLifecycleOwner, so this must run while the fragment's view
   * exists. A null result throws a NullPointerException.
   */
  public static BoxItemResolver.BoxOnscreenListener provideBoxOnscreenListener(SearchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.provideBoxOnscreenListener(fragment));
  }
}
