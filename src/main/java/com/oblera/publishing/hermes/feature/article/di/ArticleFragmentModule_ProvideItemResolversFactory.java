/*
 * Turns the single article component item resolver into the list of item resolvers through
 * ArticleFragmentModule.INSTANCE, resolving the provider again on each get().
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.article.ArticleComponentItemResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<ArticleComponentItemResolver> componentItemResolverProvider;

  public ArticleFragmentModule_ProvideItemResolversFactory(
      Provider<ArticleComponentItemResolver> componentItemResolverProvider) {
    this.componentItemResolverProvider = componentItemResolverProvider;
  }

  @Override
  public List<ItemResolver> get() {
    return provideItemResolvers(componentItemResolverProvider.get());
  }

  public static ArticleFragmentModule_ProvideItemResolversFactory create(
      Provider<ArticleComponentItemResolver> componentItemResolverProvider) {
    return new ArticleFragmentModule_ProvideItemResolversFactory(componentItemResolverProvider);
  }

  public static List<ItemResolver> provideItemResolvers(
      ArticleComponentItemResolver componentItemResolver) {
    // checkNotNullFromProvides checks only the list reference. A null list throws
    // NullPointerException, while an empty list or one holding null elements passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideItemResolvers(componentItemResolver));
  }
}
