/*
 * Gives Dagger a RecyclerView.RecycledViewPool for the search screen. The pool needs no inputs, so
 * the factory stores no providers.
 */
package com.oblera.publishing.hermes.search.di;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvideRecyclerPoolFactory implements Factory<RecyclerView.RecycledViewPool> {
  public SearchFragmentModule_ProvideRecyclerPoolFactory() {
  }

  @Override
  public RecyclerView.RecycledViewPool get() {
    // Each call returns a new, empty pool. Views are shared only among lists that receive the same
    // instance.
    return provideRecyclerPool();
  }

  public static SearchFragmentModule_ProvideRecyclerPoolFactory create() {
    return new SearchFragmentModule_ProvideRecyclerPoolFactory();
  }

  public static RecyclerView.RecycledViewPool provideRecyclerPool() {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.provideRecyclerPool());
  }
}
