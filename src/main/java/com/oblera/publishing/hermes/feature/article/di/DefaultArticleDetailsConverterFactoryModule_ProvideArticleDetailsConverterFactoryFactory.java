/*
 * Dagger Factory for the ArticleDetailsConverterFactory declared in
 * DefaultArticleDetailsConverterFactoryModule. get() resolves the PageDetailsCreator and
 * Configuration immediately but passes the builder's Provider through untouched, matching the
 * module's Provider parameter. As a result, no converter component builder is requested until a
 * converter is actually created.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.feature.article.presenter.ArticleDetailsConverterFactory;
import com.oblera.publishing.hermes.page.PageDetailsCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DefaultArticleDetailsConverterFactoryModule_ProvideArticleDetailsConverterFactoryFactory implements Factory<ArticleDetailsConverterFactory> {
  /**
   * Never called in this class. The module's factory calls it later, once per created converter.
   */
  private final Provider<ArticleConverterComponent.Builder> converterComponentBuilderProvider;

  private final Provider<PageDetailsCreator> pageDetailsCreatorProvider;

  private final Provider<Configuration> configurationProvider;

  public DefaultArticleDetailsConverterFactoryModule_ProvideArticleDetailsConverterFactoryFactory(Provider<ArticleConverterComponent.Builder> converterComponentBuilderProvider, Provider<PageDetailsCreator> pageDetailsCreatorProvider, Provider<Configuration> configurationProvider) {
    this.converterComponentBuilderProvider = converterComponentBuilderProvider;
    this.pageDetailsCreatorProvider = pageDetailsCreatorProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ArticleDetailsConverterFactory get() {
    // Each get() produces a new factory object that captures the two values resolved at that
    // moment.
    return provideArticleDetailsConverterFactory(converterComponentBuilderProvider, pageDetailsCreatorProvider.get(), configurationProvider.get());
  }

  public static DefaultArticleDetailsConverterFactoryModule_ProvideArticleDetailsConverterFactoryFactory create(Provider<ArticleConverterComponent.Builder> converterComponentBuilderProvider, Provider<PageDetailsCreator> pageDetailsCreatorProvider, Provider<Configuration> configurationProvider) {
    return new DefaultArticleDetailsConverterFactoryModule_ProvideArticleDetailsConverterFactoryFactory(converterComponentBuilderProvider, pageDetailsCreatorProvider, configurationProvider);
  }

  public static ArticleDetailsConverterFactory provideArticleDetailsConverterFactory(Provider<ArticleConverterComponent.Builder> converterComponentBuilder, PageDetailsCreator pageDetailsCreator, Configuration configuration) {
    // Reaches the Kotlin object through INSTANCE. A null from the module becomes a
    // NullPointerException rather than a null factory.
    return Preconditions.checkNotNullFromProvides(DefaultArticleDetailsConverterFactoryModule.INSTANCE.provideArticleDetailsConverterFactory(converterComponentBuilder, pageDetailsCreator, configuration));
  }
}
