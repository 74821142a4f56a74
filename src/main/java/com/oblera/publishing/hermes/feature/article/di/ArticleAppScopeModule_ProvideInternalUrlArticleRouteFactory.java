/*
 * Supplies one RouteResolver for the module's route set. The module builds an
 * InternalUrlArticleRoute from the application context, the publisher schema remover, and a
 * main-activity intent provider that it creates directly.
 */
package com.oblera.publishing.hermes.feature.article.di;

import android.content.Context;
import com.oblera.publishing.hermes.routing.PublisherSchemaRemover;
import com.oblera.publishing.hermes.routing.RouteResolver;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleAppScopeModule_ProvideInternalUrlArticleRouteFactory implements Factory<RouteResolver> {
  private final Provider<Context> contextProvider;

  private final Provider<PublisherSchemaRemover> publisherSchemaRemoverProvider;

  public ArticleAppScopeModule_ProvideInternalUrlArticleRouteFactory(Provider<Context> contextProvider, Provider<PublisherSchemaRemover> publisherSchemaRemoverProvider) {
    this.contextProvider = contextProvider;
    this.publisherSchemaRemoverProvider = publisherSchemaRemoverProvider;
  }

  @Override
  public RouteResolver get() {
    // The intent provider has no provider field here. The module makes a new MainActivityModule on
    // each call and takes the provider from it, so it cannot be swapped through this factory.
    return provideInternalUrlArticleRoute(contextProvider.get(), publisherSchemaRemoverProvider.get());
  }

  public static ArticleAppScopeModule_ProvideInternalUrlArticleRouteFactory create(Provider<Context> contextProvider, Provider<PublisherSchemaRemover> publisherSchemaRemoverProvider) {
    return new ArticleAppScopeModule_ProvideInternalUrlArticleRouteFactory(contextProvider, publisherSchemaRemoverProvider);
  }

  public static RouteResolver provideInternalUrlArticleRoute(Context context, PublisherSchemaRemover publisherSchemaRemover) {
    return Preconditions.checkNotNullFromProvides(ArticleAppScopeModule.INSTANCE.provideInternalUrlArticleRoute(context, publisherSchemaRemover));
  }
}
