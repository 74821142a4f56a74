/*
 * Supplies the WebPullToRefreshWhitelistRepository that WebViewModule builds over an empty list.
 * Each get() builds a fresh repository.
 */
package com.oblera.publishing.hermes.di.android.web;

import com.oblera.publishing.hermes.web.common.pulltorefresh.WebPullToRefreshWhitelistRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewModule_ProvideWebPullToRefreshWhitelistRepositoryFactory implements Factory<WebPullToRefreshWhitelistRepository> {
  @Override
  public WebPullToRefreshWhitelistRepository get() {
    return provideWebPullToRefreshWhitelistRepository();
  }

  public static WebViewModule_ProvideWebPullToRefreshWhitelistRepositoryFactory create() {
    // Returns the same factory every time; holding nothing, one instance serves every graph.
    return InstanceHolder.INSTANCE;
  }

  public static WebPullToRefreshWhitelistRepository provideWebPullToRefreshWhitelistRepository() {
    return Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideWebPullToRefreshWhitelistRepository());
  }

  /**
   * Initialized on first access, so the instance exists only once create() has been called.
   */
  private static final class InstanceHolder {
    static final WebViewModule_ProvideWebPullToRefreshWhitelistRepositoryFactory INSTANCE = new WebViewModule_ProvideWebPullToRefreshWhitelistRepositoryFactory();
  }
}
