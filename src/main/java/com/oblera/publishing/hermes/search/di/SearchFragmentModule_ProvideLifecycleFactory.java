/*
 * Hands Dagger the search fragment's own Lifecycle, taken from the fragment the stored provider
 * yields. Components that take a Lifecycle therefore follow the fragment and not its view.
 */
package com.oblera.publishing.hermes.search.di;

import androidx.lifecycle.Lifecycle;
import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<SearchFragment> fragmentProvider;

  public SearchFragmentModule_ProvideLifecycleFactory(Provider<SearchFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(fragmentProvider.get());
  }

  public static SearchFragmentModule_ProvideLifecycleFactory create(Provider<SearchFragment> fragmentProvider) {
    return new SearchFragmentModule_ProvideLifecycleFactory(fragmentProvider);
  }

  /**
   * Returns fragment.lifecycle unchanged; a null result throws instead of entering the graph.
   */
  public static Lifecycle provideLifecycle(SearchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.provideLifecycle(fragment));
  }
}
