/*
 * Builds the StandardArticleThemeRegister as a Dagger Factory. get() resolves a
 * DefaultArticleTheme through its provider, hands it to ArticleThemeModule's
 * provideStandardArticleThemeRegister, and rejects a null result.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.article.theme.DefaultArticleTheme;
import com.oblera.publishing.article.theme.StandardArticleThemeRegister;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArticleThemeModule_ProvideStandardArticleThemeRegisterFactory implements Factory<StandardArticleThemeRegister> {
  private final Provider<DefaultArticleTheme> defaultArticleThemeProvider;

  public ArticleThemeModule_ProvideStandardArticleThemeRegisterFactory(Provider<DefaultArticleTheme> defaultArticleThemeProvider) {
    this.defaultArticleThemeProvider = defaultArticleThemeProvider;
  }

  @Override
  public StandardArticleThemeRegister get() {
    // Resolving the theme runs that theme's own provider chain on every call. Each register is
    // therefore built around whatever theme the provider returns at that moment.
    return provideStandardArticleThemeRegister(defaultArticleThemeProvider.get());
  }

  public static ArticleThemeModule_ProvideStandardArticleThemeRegisterFactory create(Provider<DefaultArticleTheme> defaultArticleThemeProvider) {
    return new ArticleThemeModule_ProvideStandardArticleThemeRegisterFactory(defaultArticleThemeProvider);
  }

  public static StandardArticleThemeRegister provideStandardArticleThemeRegister(DefaultArticleTheme defaultArticleTheme) {
    return Preconditions.checkNotNullFromProvides(ArticleThemeModule.INSTANCE.provideStandardArticleThemeRegister(defaultArticleTheme));
  }
}
