/*
 * Builds the article component item resolver from a theme register, an optional custom resolver
 * and a default theme. get() resolves the three providers in that order and passes the values to
 * the static provideComponentItemResolver. That method forwards them to
 * ArticleFragmentModule.INSTANCE and rejects a null result. The providers are the only state, and
 * nothing is cached between calls.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.google.common.base.Optional;
import com.oblera.publishing.article.ArticleComponentItemResolver;
import com.oblera.publishing.article.theme.DefaultArticleTheme;
import com.oblera.publishing.article.theme.StandardArticleThemeRegister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideComponentItemResolverFactory implements Factory<ArticleComponentItemResolver> {
  private final Provider<StandardArticleThemeRegister> registerProvider;

  /**
   * The provider yields a Guava Optional rather than a possibly null resolver. This class passes
   * it through unchanged, so any choice between a custom resolver and the register is made in the
   * module.
   */
  private final Provider<Optional<ArticleComponentItemResolver>> customArticleComponentItemResolverProvider;

  private final Provider<DefaultArticleTheme> defaultArticleThemeProvider;

  public ArticleFragmentModule_ProvideComponentItemResolverFactory(
      Provider<StandardArticleThemeRegister> registerProvider,
      Provider<Optional<ArticleComponentItemResolver>> customArticleComponentItemResolverProvider,
      Provider<DefaultArticleTheme> defaultArticleThemeProvider) {
    this.registerProvider = registerProvider;
    this.customArticleComponentItemResolverProvider = customArticleComponentItemResolverProvider;
    this.defaultArticleThemeProvider = defaultArticleThemeProvider;
  }

  @Override
  public ArticleComponentItemResolver get() {
    return provideComponentItemResolver(registerProvider.get(), customArticleComponentItemResolverProvider.get(), defaultArticleThemeProvider.get());
  }

  public static ArticleFragmentModule_ProvideComponentItemResolverFactory create(
      Provider<StandardArticleThemeRegister> registerProvider,
      Provider<Optional<ArticleComponentItemResolver>> customArticleComponentItemResolverProvider,
      Provider<DefaultArticleTheme> defaultArticleThemeProvider) {
    return new ArticleFragmentModule_ProvideComponentItemResolverFactory(registerProvider, customArticleComponentItemResolverProvider, defaultArticleThemeProvider);
  }

  public static ArticleComponentItemResolver provideComponentItemResolver(
      StandardArticleThemeRegister register,
      Optional<ArticleComponentItemResolver> customArticleComponentItemResolver,
      DefaultArticleTheme defaultArticleTheme) {
    // A null from the module throws NullPointerException here; an absent Optional among the inputs
    // is still a valid call.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideComponentItemResolver(register, customArticleComponentItemResolver, defaultArticleTheme));
  }
}
