/*
 * Supplies the listener that reacts to box clicks, which NewsfeedFragmentModule builds from a
 * Router and a ReferrerProvider. get resolves both providers and passes them to the static provide
 * method, which rejects a null result.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.flexbox.BoxItemResolver;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.tracking.ReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideOnBoxClickedListenerFactory implements Factory<BoxItemResolver.OnBoxClickedListener> {
  private final Provider<Router> routerProvider;

  private final Provider<ReferrerProvider> referrerProvider;

  public NewsfeedFragmentModule_ProvideOnBoxClickedListenerFactory(
      Provider<Router> routerProvider, Provider<ReferrerProvider> referrerProvider) {
    this.routerProvider = routerProvider;
    this.referrerProvider = referrerProvider;
  }

  @Override
  public BoxItemResolver.OnBoxClickedListener get() {
    // The router is resolved before the referrer provider. Both are asked again on each get, so no
    // listener is cached here.
    return provideOnBoxClickedListener(routerProvider.get(), referrerProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideOnBoxClickedListenerFactory create(
      Provider<Router> routerProvider, Provider<ReferrerProvider> referrerProvider) {
    return new NewsfeedFragmentModule_ProvideOnBoxClickedListenerFactory(routerProvider, referrerProvider);
  }

  public static BoxItemResolver.OnBoxClickedListener provideOnBoxClickedListener(Router router,
      ReferrerProvider referrerProvider) {
    // A null return from the module method becomes a NullPointerException rather than a null
    // listener.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideOnBoxClickedListener(router, referrerProvider));
  }
}
