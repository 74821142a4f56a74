/*
 * Exposes the androidx Lifecycle that SearchModule derives from the SearchFragment. The fragment
 * is resolved from its provider on each get call, and the work is delegated to
 * SearchModule.INSTANCE.provideLifecycle.
 */
package com.oblera.publishing.hermes.di.android.search;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<SearchFragment> fragmentProvider;

  public SearchModule_ProvideLifecycleFactory(Provider<SearchFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(fragmentProvider.get());
  }

  public static SearchModule_ProvideLifecycleFactory create(
      Provider<SearchFragment> fragmentProvider) {
    return new SearchModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(SearchFragment fragment) {
    // A null Lifecycle from the module is rejected here with a NullPointerException instead of
    // reaching injected code.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideLifecycle(fragment));
  }
}
