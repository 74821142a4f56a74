/*
 * Supplies ArticleTransformers from the module's shared INSTANCE. Both get and the static method
 * run the same path, so each call asks the module for a new value.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.article.model.ArticleTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideArticleTransformersFactory implements Factory<ArticleTransformers> {
  public SaAppModule_ProvideArticleTransformersFactory() {
  }

  @Override
  public ArticleTransformers get() {
    return provideArticleTransformers();
  }

  /**
   * Returns a new factory on each call; the instances hold no state, so any of them behaves the
   * same.
   */
  public static SaAppModule_ProvideArticleTransformersFactory create() {
    return new SaAppModule_ProvideArticleTransformersFactory();
  }

  public static ArticleTransformers provideArticleTransformers() {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideArticleTransformers());
  }
}
