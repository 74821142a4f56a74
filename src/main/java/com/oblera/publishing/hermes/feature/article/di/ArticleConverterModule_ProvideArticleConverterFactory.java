package com.oblera.publishing.hermes.feature.article.di;

import android.content.Context;
import com.oblera.publishing.article.ArticleConverter;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration;
import com.oblera.publishing.markup.MarkupProcessor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArticleConverterModule_ProvideArticleConverterFactory implements Factory<ArticleConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<MarkupProcessor.Builder> markupProcessorBuilderProvider;

  private final Provider<HermesInfoProvider> infoProviderProvider;

  private final Provider<TimestampFormattersConfiguration> timestampFormattersProvider;

  private final Provider<Configuration> configurationProvider;

  public ArticleConverterModule_ProvideArticleConverterFactory(Provider<Context> contextProvider, Provider<Authenticator> authenticatorProvider, Provider<MarkupProcessor.Builder> markupProcessorBuilderProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<TimestampFormattersConfiguration> timestampFormattersProvider, Provider<Configuration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.markupProcessorBuilderProvider = markupProcessorBuilderProvider;
    this.infoProviderProvider = infoProviderProvider;
    this.timestampFormattersProvider = timestampFormattersProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ArticleConverter get() {
    return provideArticleConverter(contextProvider.get(), authenticatorProvider.get(), markupProcessorBuilderProvider.get(), infoProviderProvider.get(), timestampFormattersProvider.get(), configurationProvider.get());
  }

  public static ArticleConverterModule_ProvideArticleConverterFactory create(Provider<Context> contextProvider, Provider<Authenticator> authenticatorProvider, Provider<MarkupProcessor.Builder> markupProcessorBuilderProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<TimestampFormattersConfiguration> timestampFormattersProvider, Provider<Configuration> configurationProvider) {
    return new ArticleConverterModule_ProvideArticleConverterFactory(contextProvider, authenticatorProvider, markupProcessorBuilderProvider, infoProviderProvider, timestampFormattersProvider, configurationProvider);
  }

  public static ArticleConverter provideArticleConverter(Context context, Authenticator authenticator, MarkupProcessor.Builder markupProcessorBuilder, HermesInfoProvider infoProvider, TimestampFormattersConfiguration timestampFormatters, Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(ArticleConverterModule.INSTANCE.provideArticleConverter(context, authenticator, markupProcessorBuilder, infoProvider, timestampFormatters, configuration));
  }
}
