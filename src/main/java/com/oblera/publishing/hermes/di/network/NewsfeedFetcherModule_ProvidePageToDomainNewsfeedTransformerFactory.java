/*
 * Supplies PageToDomainNewsfeedTransformer: each get() reads the configuration, the converter map
 * and the render-as-web resolver, and NewsfeedFetcherModule.INSTANCE builds a new transformer from
 * them, along with IrisTeaserObjectToItemModel, the configuration's debug flag and a fresh
 * TakeoverAdProvider. The binding has no scope, so each injection, including each
 * IrisCollectionsFetcher the module builds, gets its own transformer.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.featureresolver.RenderAsWebResolver;
import com.oblera.publishing.hermes.core.article.transformer.PageToDomainNewsfeedTransformer;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the page transformer of the newsfeed from the configuration, the parts' component
 * converters and the render-as-web resolver.
 */
public final class NewsfeedFetcherModule_ProvidePageToDomainNewsfeedTransformerFactory implements Factory<PageToDomainNewsfeedTransformer> {
  /**
   * Only isDebug is read from the configuration when the transformer is built.
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<Map<String, IrisObjectToComponentConverter>> customConvertersProvider;

  private final Provider<RenderAsWebResolver> renderAsWebResolverProvider;

  public NewsfeedFetcherModule_ProvidePageToDomainNewsfeedTransformerFactory(
      Provider<Configuration> configurationProvider,
      Provider<Map<String, IrisObjectToComponentConverter>> customConvertersProvider,
      Provider<RenderAsWebResolver> renderAsWebResolverProvider) {
    this.configurationProvider = configurationProvider;
    this.customConvertersProvider = customConvertersProvider;
    this.renderAsWebResolverProvider = renderAsWebResolverProvider;
  }

  @Override
  public PageToDomainNewsfeedTransformer get() {
    return providePageToDomainNewsfeedTransformer(configurationProvider.get(), customConvertersProvider.get(), renderAsWebResolverProvider.get());
  }

  /**
   * Only wraps the providers; nothing is built until get().
   */
  public static NewsfeedFetcherModule_ProvidePageToDomainNewsfeedTransformerFactory create(
      Provider<Configuration> configurationProvider,
      Provider<Map<String, IrisObjectToComponentConverter>> customConvertersProvider,
      Provider<RenderAsWebResolver> renderAsWebResolverProvider) {
    return new NewsfeedFetcherModule_ProvidePageToDomainNewsfeedTransformerFactory(configurationProvider, customConvertersProvider, renderAsWebResolverProvider);
  }

  public static PageToDomainNewsfeedTransformer providePageToDomainNewsfeedTransformer(
      Configuration configuration, Map<String, IrisObjectToComponentConverter> customConverters,
      RenderAsWebResolver renderAsWebResolver) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NewsfeedFetcherModule.INSTANCE.providePageToDomainNewsfeedTransformer(configuration, customConverters, renderAsWebResolver));
  }
}
