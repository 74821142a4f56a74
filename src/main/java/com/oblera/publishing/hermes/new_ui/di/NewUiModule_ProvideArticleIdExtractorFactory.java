/*
 * Supplies an ArticleIdExtractor built from a UiConfiguration. get() resolves the configuration
 * and hands it to the shared NewUiModule.INSTANCE, and a null result fails with
 * NullPointerException. The static provideArticleIdExtractor serves callers that already hold a
 * configuration.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.new_ui.routing.routes.ArticleIdExtractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewUiModule_ProvideArticleIdExtractorFactory implements Factory<ArticleIdExtractor> {
  /**
   * Read anew on every get() rather than at construction, so each extractor gets whatever the
   * provider yields at that moment.
   */
  private final Provider<UiConfiguration> uiConfigurationProvider;

  public NewUiModule_ProvideArticleIdExtractorFactory(
      Provider<UiConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public ArticleIdExtractor get() {
    return provideArticleIdExtractor(uiConfigurationProvider.get());
  }

  public static NewUiModule_ProvideArticleIdExtractorFactory create(
      Provider<UiConfiguration> uiConfigurationProvider) {
    return new NewUiModule_ProvideArticleIdExtractorFactory(uiConfigurationProvider);
  }

  public static ArticleIdExtractor provideArticleIdExtractor(UiConfiguration uiConfiguration) {
    return Preconditions.checkNotNullFromProvides(NewUiModule.INSTANCE.provideArticleIdExtractor(uiConfiguration));
  }
}
