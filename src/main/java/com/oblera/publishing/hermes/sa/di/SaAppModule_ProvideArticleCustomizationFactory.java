/*
 * Supplies the ArticleCustomisation by asking the module's shared INSTANCE. No dependencies are
 * needed and nothing is cached here.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.article.customisation.ArticleCustomisation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideArticleCustomizationFactory implements Factory<ArticleCustomisation> {
  public SaAppModule_ProvideArticleCustomizationFactory() {
  }

  @Override
  public ArticleCustomisation get() {
    return provideArticleCustomization();
  }

  public static SaAppModule_ProvideArticleCustomizationFactory create() {
    return new SaAppModule_ProvideArticleCustomizationFactory();
  }

  public static ArticleCustomisation provideArticleCustomization() {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideArticleCustomization());
  }
}
