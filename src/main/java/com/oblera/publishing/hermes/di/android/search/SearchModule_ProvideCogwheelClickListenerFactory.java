/*
 * Supplies a CogwheelClickListener for the search screen. It pulls the current SearchFragment from
 * its provider and hands it to SearchModule.INSTANCE.provideCogwheelClickListener. create builds
 * the factory, and get performs the lookup on every call without keeping the result.
 */
package com.oblera.publishing.hermes.di.android.search;

import com.oblera.publishing.article.component.ad.CogwheelClickListener;
import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideCogwheelClickListenerFactory implements Factory<CogwheelClickListener> {
  private final Provider<SearchFragment> fragmentProvider;

  public SearchModule_ProvideCogwheelClickListenerFactory(Provider<SearchFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CogwheelClickListener get() {
    return provideCogwheelClickListener(fragmentProvider.get());
  }

  public static SearchModule_ProvideCogwheelClickListenerFactory create(
      Provider<SearchFragment> fragmentProvider) {
    return new SearchModule_ProvideCogwheelClickListenerFactory(fragmentProvider);
  }

  public static CogwheelClickListener provideCogwheelClickListener(SearchFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injected code never receives a null listener.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideCogwheelClickListener(fragment));
  }
}
