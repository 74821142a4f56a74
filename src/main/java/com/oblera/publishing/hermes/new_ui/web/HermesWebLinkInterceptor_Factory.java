/*
 * Produces HermesWebLinkInterceptor instances. On each get() it takes a Router and an
 * ArticleIdExtractor from their providers and passes them, in that order, to the constructor
 * through newInstance.
 */
package com.oblera.publishing.hermes.new_ui.web;

import com.oblera.publishing.hermes.new_ui.routing.routes.ArticleIdExtractor;
import com.oblera.publishing.hermes.routing.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HermesWebLinkInterceptor_Factory implements Factory<HermesWebLinkInterceptor> {
  private final Provider<Router> routerProvider;

  private final Provider<ArticleIdExtractor> articleIdExtractorProvider;

  public HermesWebLinkInterceptor_Factory(Provider<Router> routerProvider,
      Provider<ArticleIdExtractor> articleIdExtractorProvider) {
    this.routerProvider = routerProvider;
    this.articleIdExtractorProvider = articleIdExtractorProvider;
  }

  @Override
  public HermesWebLinkInterceptor get() {
    // The router is fetched first, then the extractor. Neither is cached, so each call builds from
    // whatever the providers return at that moment.
    return newInstance(routerProvider.get(), articleIdExtractorProvider.get());
  }

  public static HermesWebLinkInterceptor_Factory create(Provider<Router> routerProvider,
      Provider<ArticleIdExtractor> articleIdExtractorProvider) {
    return new HermesWebLinkInterceptor_Factory(routerProvider, articleIdExtractorProvider);
  }

  /**
   * This can be used without providers when both values are already available.
   */
  public static HermesWebLinkInterceptor newInstance(Router router,
      ArticleIdExtractor articleIdExtractor) {
    return new HermesWebLinkInterceptor(router, articleIdExtractor);
  }
}
