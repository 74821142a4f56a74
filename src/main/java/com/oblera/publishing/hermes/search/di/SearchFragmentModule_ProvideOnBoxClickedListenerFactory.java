/*
 * Supplies the handler for taps on result boxes. get() takes a Router from the stored provider,
 * and the module wraps it in a DefaultOnBoxClickedListener.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.hermes.flexbox.BoxItemResolver;
import com.oblera.publishing.hermes.routing.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvideOnBoxClickedListenerFactory implements Factory<BoxItemResolver.OnBoxClickedListener> {
  private final Provider<Router> routerProvider;

  public SearchFragmentModule_ProvideOnBoxClickedListenerFactory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public BoxItemResolver.OnBoxClickedListener get() {
    return provideOnBoxClickedListener(routerProvider.get());
  }

  public static SearchFragmentModule_ProvideOnBoxClickedListenerFactory create(Provider<Router> routerProvider) {
    return new SearchFragmentModule_ProvideOnBoxClickedListenerFactory(routerProvider);
  }

  /**
   * Each call makes a new listener around the given router. A null result from the module throws a
   * NullPointerException.
   */
  public static BoxItemResolver.OnBoxClickedListener provideOnBoxClickedListener(Router router) {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.provideOnBoxClickedListener(router));
  }
}
