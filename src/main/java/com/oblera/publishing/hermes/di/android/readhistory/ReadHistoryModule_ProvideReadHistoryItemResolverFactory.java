/*
 * Builds the ReadHistoryItemResolver from a UiConfiguration, an ImageLoader and a Router. get()
 * resolves all three providers and forwards them to the static provideReadHistoryItemResolver,
 * which calls the module's INSTANCE and throws NullPointerException on a null result. Unlike the
 * push-history resolver factory, the third dependency here is a Router rather than a
 * NavigationClickListener.
 */
package com.oblera.publishing.hermes.di.android.readhistory;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.readhistory.adapter.ReadHistoryItemResolver;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReadHistoryModule_ProvideReadHistoryItemResolverFactory implements Factory<ReadHistoryItemResolver> {
  private final Provider<UiConfiguration> uiConfigurationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Router> routerProvider;

  public ReadHistoryModule_ProvideReadHistoryItemResolverFactory(
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Router> routerProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ReadHistoryItemResolver get() {
    // Lookups run in argument order on each call and nothing is cached, so every get() asks the
    // module for a resolver again.
    return provideReadHistoryItemResolver(uiConfigurationProvider.get(), imageLoaderProvider.get(), routerProvider.get());
  }

  /**
   * create only stores the providers, and nothing is resolved until get() is called.
   */
  public static ReadHistoryModule_ProvideReadHistoryItemResolverFactory create(
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Router> routerProvider) {
    return new ReadHistoryModule_ProvideReadHistoryItemResolverFactory(uiConfigurationProvider, imageLoaderProvider, routerProvider);
  }

  public static ReadHistoryItemResolver provideReadHistoryItemResolver(
      UiConfiguration uiConfiguration, ImageLoader imageLoader, Router router) {
    return Preconditions.checkNotNullFromProvides(ReadHistoryModule.INSTANCE.provideReadHistoryItemResolver(uiConfiguration, imageLoader, router));
  }
}
