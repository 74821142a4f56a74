/*
 * Supplies the box click listener for Dagger. On each get() it passes the router from its provider
 * to ArticleFragmentModule.provideOnBoxClickedListener; the result is a new
 * DefaultOnBoxClickedListener, and a null one is rejected.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.flexbox.BoxItemResolver;
import com.oblera.publishing.hermes.routing.Router;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideOnBoxClickedListenerFactory implements Factory<BoxItemResolver.OnBoxClickedListener> {
  private final Provider<Router> routerProvider;

  public ArticleFragmentModule_ProvideOnBoxClickedListenerFactory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public BoxItemResolver.OnBoxClickedListener get() {
    return provideOnBoxClickedListener(routerProvider.get());
  }

  public static ArticleFragmentModule_ProvideOnBoxClickedListenerFactory create(Provider<Router> routerProvider) {
    return new ArticleFragmentModule_ProvideOnBoxClickedListenerFactory(routerProvider);
  }

  public static BoxItemResolver.OnBoxClickedListener provideOnBoxClickedListener(Router router) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // injection fails at once instead of handing out null.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideOnBoxClickedListener(router));
  }
}
