/*
 * Supplies UiModule's routing NavigationClickListener, built around a Router. get() resolves the
 * Router on each call and passes it to the static provideNavigationClickListener, which delegates
 * to the module object and null-checks the result.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvideNavigationClickListenerFactory implements Factory<NavigationClickListener> {
  private final Provider<Router> routerProvider;

  public UiModule_ProvideNavigationClickListenerFactory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public NavigationClickListener get() {
    // Each call yields a new listener lambda, capturing the Router resolved for that call.
    return provideNavigationClickListener(routerProvider.get());
  }

  public static UiModule_ProvideNavigationClickListenerFactory create(Provider<Router> routerProvider) {
    return new UiModule_ProvideNavigationClickListenerFactory(routerProvider);
  }

  public static NavigationClickListener provideNavigationClickListener(Router router) {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideNavigationClickListener(router));
  }
}
