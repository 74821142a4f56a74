/*
 * Supplies the second article RouteResolver for the same route set. The module wraps the
 * application context, the router configuration and the article ID extractor in an
 * ObleraArticleUrlResolver. This and the internal-URL route both go into the one set, so code
 * using the set sees both resolvers, and nothing in this factory decides which of them handles a
 * link first.
 */
package com.oblera.publishing.hermes.feature.article.di;

import android.content.Context;
import com.oblera.publishing.hermes.new_ui.routing.routes.ArticleIdExtractor;
import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleAppScopeModule_ProvideObleraArticleUrlResolverFactory implements Factory<RouteResolver> {
  private final Provider<Context> contextProvider;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  private final Provider<ArticleIdExtractor> articleIdExtractorProvider;

  /**
   * Only stores the providers. The context, configuration and extractor are first read when get()
   * runs.
   */
  public ArticleAppScopeModule_ProvideObleraArticleUrlResolverFactory(Provider<Context> contextProvider, Provider<RouterConfiguration> routerConfigurationProvider, Provider<ArticleIdExtractor> articleIdExtractorProvider) {
    this.contextProvider = contextProvider;
    this.routerConfigurationProvider = routerConfigurationProvider;
    this.articleIdExtractorProvider = articleIdExtractorProvider;
  }

  @Override
  public RouteResolver get() {
    // Each call builds a new resolver from freshly read providers, passed in the module method's
    // parameter order.
    return provideObleraArticleUrlResolver(contextProvider.get(), routerConfigurationProvider.get(), articleIdExtractorProvider.get());
  }

  public static ArticleAppScopeModule_ProvideObleraArticleUrlResolverFactory create(Provider<Context> contextProvider, Provider<RouterConfiguration> routerConfigurationProvider, Provider<ArticleIdExtractor> articleIdExtractorProvider) {
    return new ArticleAppScopeModule_ProvideObleraArticleUrlResolverFactory(contextProvider, routerConfigurationProvider, articleIdExtractorProvider);
  }

  /**
   * A null result from the module method ends in a NullPointerException from
   * checkNotNullFromProvides.
   */
  public static RouteResolver provideObleraArticleUrlResolver(Context context, RouterConfiguration routerConfiguration, ArticleIdExtractor articleIdExtractor) {
    return Preconditions.checkNotNullFromProvides(ArticleAppScopeModule.INSTANCE.provideObleraArticleUrlResolver(context, routerConfiguration, articleIdExtractor));
  }
}
