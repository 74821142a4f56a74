/*
 * Supplies the article referrer provider by calling ArticleFragmentModule.INSTANCE with no inputs,
 * so the factory has no state and one shared instance serves every caller.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.feature.article.presenter.ArticleReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleFragmentModule_ProvideArticleReferrerProviderFactory implements Factory<ArticleReferrerProvider> {
  @Override
  public ArticleReferrerProvider get() {
    return provideArticleReferrerProvider();
  }

  public static ArticleFragmentModule_ProvideArticleReferrerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticleReferrerProvider provideArticleReferrerProvider() {
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideArticleReferrerProvider());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises the holder class only when INSTANCE is first read, so the shared factory
     * is built lazily on the first create() call.
     */
    private static final ArticleFragmentModule_ProvideArticleReferrerProviderFactory INSTANCE = new ArticleFragmentModule_ProvideArticleReferrerProviderFactory();
  }
}
