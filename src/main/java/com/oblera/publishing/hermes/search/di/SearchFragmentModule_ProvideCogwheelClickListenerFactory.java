/*
 * Supplies the listener used for taps on an ad's cogwheel. get() takes the search fragment from
 * the stored provider and has SearchFragmentModule wrap that fragment's parent fragment manager.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.hermes.advertising.CogwheelClickListener;
import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvideCogwheelClickListenerFactory implements Factory<CogwheelClickListener> {
  private final Provider<SearchFragment> fragmentProvider;

  public SearchFragmentModule_ProvideCogwheelClickListenerFactory(Provider<SearchFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CogwheelClickListener get() {
    return provideCogwheelClickListener(fragmentProvider.get());
  }

  public static SearchFragmentModule_ProvideCogwheelClickListenerFactory create(Provider<SearchFragment> fragmentProvider) {
    return new SearchFragmentModule_ProvideCogwheelClickListenerFactory(fragmentProvider);
  }

  /**
   * The module reads parentFragmentManager, which throws until the fragment is added to a manager.
   * A null result from the module throws as well.
   */
  public static CogwheelClickListener provideCogwheelClickListener(SearchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.provideCogwheelClickListener(fragment));
  }
}
