/*
 * Supplies the ArticleRepository binding. Seven providers, one per parameter of
 * ArticleAppScopeModule.provideArticleRepository, are stored at construction and read on every
 * get(). The module method wires the Iris API, the URL factory and a page-to-domain transformer
 * into a HermesArticleRepository. That transformer gets the custom converter map, the
 * render-as-web resolver and a paywall creator built on the authenticator and the metered article
 * counter. Nothing is cached here, so each get() yields a new repository with its own transformer
 * and paywall controller.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.featureresolver.RenderAsWebResolver;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter;
import com.oblera.publishing.hermes.core.iris.IrisUrlFactory;
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter;
import com.oblera.publishing.hermes.feature.article.repository.ArticleRepository;
import com.oblera.publishing.iris.IrisApi;
import java.util.Map;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleAppScopeModule_ProvideArticleRepositoryFactory implements Factory<ArticleRepository> {
  private final Provider<IrisApi> irisApiProvider;

  private final Provider<IrisUrlFactory> irisUrlFactoryProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Map<String, IrisObjectToComponentConverter>> customConvertersProvider;

  private final Provider<RenderAsWebResolver> renderAsWebResolverProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<MeteredArticleCounter> meteredArticleCounterProvider;

  public ArticleAppScopeModule_ProvideArticleRepositoryFactory(Provider<IrisApi> irisApiProvider, Provider<IrisUrlFactory> irisUrlFactoryProvider, Provider<Configuration> configurationProvider, Provider<Map<String, IrisObjectToComponentConverter>> customConvertersProvider, Provider<RenderAsWebResolver> renderAsWebResolverProvider, Provider<Authenticator> authenticatorProvider, Provider<MeteredArticleCounter> meteredArticleCounterProvider) {
    this.irisApiProvider = irisApiProvider;
    this.irisUrlFactoryProvider = irisUrlFactoryProvider;
    this.configurationProvider = configurationProvider;
    this.customConvertersProvider = customConvertersProvider;
    this.renderAsWebResolverProvider = renderAsWebResolverProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.meteredArticleCounterProvider = meteredArticleCounterProvider;
  }

  @Override
  public ArticleRepository get() {
    // Each provider is read exactly once per call, and the configuration is read again each time.
    // A changed isDebug value reaches only repositories built after the change.
    return provideArticleRepository(irisApiProvider.get(), irisUrlFactoryProvider.get(), configurationProvider.get(), customConvertersProvider.get(), renderAsWebResolverProvider.get(), authenticatorProvider.get(), meteredArticleCounterProvider.get());
  }

  public static ArticleAppScopeModule_ProvideArticleRepositoryFactory create(Provider<IrisApi> irisApiProvider, Provider<IrisUrlFactory> irisUrlFactoryProvider, Provider<Configuration> configurationProvider, Provider<Map<String, IrisObjectToComponentConverter>> customConvertersProvider, Provider<RenderAsWebResolver> renderAsWebResolverProvider, Provider<Authenticator> authenticatorProvider, Provider<MeteredArticleCounter> meteredArticleCounterProvider) {
    return new ArticleAppScopeModule_ProvideArticleRepositoryFactory(irisApiProvider, irisUrlFactoryProvider, configurationProvider, customConvertersProvider, renderAsWebResolverProvider, authenticatorProvider, meteredArticleCounterProvider);
  }

  /**
   * Static entry for callers that already hold the values. A null from the module method becomes a
   * NullPointerException from checkNotNullFromProvides.
   */
  public static ArticleRepository provideArticleRepository(IrisApi irisApi, IrisUrlFactory irisUrlFactory, Configuration configuration, Map<String, IrisObjectToComponentConverter> customConverters, RenderAsWebResolver renderAsWebResolver, Authenticator authenticator, MeteredArticleCounter meteredArticleCounter) {
    return Preconditions.checkNotNullFromProvides(ArticleAppScopeModule.INSTANCE.provideArticleRepository(irisApi, irisUrlFactory, configuration, customConverters, renderAsWebResolver, authenticator, meteredArticleCounter));
  }
}
