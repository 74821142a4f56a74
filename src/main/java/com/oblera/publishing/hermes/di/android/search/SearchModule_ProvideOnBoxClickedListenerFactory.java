/*
 * Supplies the BoxItemResolver.OnBoxClickedListener for search results from a Router and a
 * ReferrerProvider. get resolves both providers, and SearchModule.INSTANCE builds the listener. A
 * null result is rejected.
 */
package com.oblera.publishing.hermes.di.android.search;

import com.oblera.publishing.hermes.flexbox.BoxItemResolver;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.tracking.ReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideOnBoxClickedListenerFactory implements Factory<BoxItemResolver.OnBoxClickedListener> {
  private final Provider<Router> routerProvider;

  /**
   * Although it is named referrerProvider, this field is a Provider that yields a
   * ReferrerProvider; get unwraps it once per call.
   */
  private final Provider<ReferrerProvider> referrerProvider;

  public SearchModule_ProvideOnBoxClickedListenerFactory(Provider<Router> routerProvider,
      Provider<ReferrerProvider> referrerProvider) {
    this.routerProvider = routerProvider;
    this.referrerProvider = referrerProvider;
  }

  @Override
  public BoxItemResolver.OnBoxClickedListener get() {
    return provideOnBoxClickedListener(routerProvider.get(), referrerProvider.get());
  }

  public static SearchModule_ProvideOnBoxClickedListenerFactory create(
      Provider<Router> routerProvider, Provider<ReferrerProvider> referrerProvider) {
    return new SearchModule_ProvideOnBoxClickedListenerFactory(routerProvider, referrerProvider);
  }

  public static BoxItemResolver.OnBoxClickedListener provideOnBoxClickedListener(Router router,
      ReferrerProvider referrerProvider) {
    // Throws a NullPointerException if the module yields no listener, so a box click handler is
    // always present once injection succeeds.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideOnBoxClickedListener(router, referrerProvider));
  }
}
