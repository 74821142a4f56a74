/*
 * Supplies CollapsingTabBarEvents for the web screen. The WebFragment from the provider goes to
 * WebViewModule, which derives the events from that fragment with collapsingTabBarEventsAround.
 */
package com.oblera.publishing.hermes.di.android.web;

import com.oblera.publishing.hermes.newsfeed.CollapsingTabBarEvents;
import com.oblera.publishing.hermes.web.WebFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewModule_ProvideCollapsingTabBarEventsFactory implements Factory<CollapsingTabBarEvents> {
  /**
   * Keyed on WebFragment, so that class must be bound in the graph, not only Fragment.
   */
  private final Provider<WebFragment> fragmentProvider;

  public WebViewModule_ProvideCollapsingTabBarEventsFactory(Provider<WebFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CollapsingTabBarEvents get() {
    return provideCollapsingTabBarEvents(fragmentProvider.get());
  }

  public static WebViewModule_ProvideCollapsingTabBarEventsFactory create(Provider<WebFragment> fragmentProvider) {
    return new WebViewModule_ProvideCollapsingTabBarEventsFactory(fragmentProvider);
  }

  public static CollapsingTabBarEvents provideCollapsingTabBarEvents(WebFragment fragment) {
    // A null from the module method throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideCollapsingTabBarEvents(fragment));
  }
}
