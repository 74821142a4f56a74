/*
 * Creates a ReadHistoryItemResolver from a timestamp formatter, an image loader and a router. Each
 * comes from its own provider when get() runs and goes to the shared ReadHistoryFragmentModule
 * INSTANCE. The factory stores only the providers, so each call asks the module again, and a null
 * result is rejected before it reaches the caller.
 */
package com.oblera.publishing.hermes.readhistory.di;

import com.oblera.publishing.hermes.readhistory.adapter.ReadHistoryItemResolver;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;
import com.oblera.publishing.hermes.ui.common.timestamp.FriendlyTimestampFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReadHistoryFragmentModule_ProvideReadHistoryItemResolverFactory implements Factory<ReadHistoryItemResolver> {
  /**
   * Only provider references are kept here, and no resolved values are held between calls.
   */
  private final Provider<FriendlyTimestampFormatter> friendlyTimestampFormatterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Router> routerProvider;

  public ReadHistoryFragmentModule_ProvideReadHistoryItemResolverFactory(
      Provider<FriendlyTimestampFormatter> friendlyTimestampFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Router> routerProvider) {
    this.friendlyTimestampFormatterProvider = friendlyTimestampFormatterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ReadHistoryItemResolver get() {
    // The providers are queried left to right, the formatter, then the image loader, then the
    // router, so any work they do runs in that order on every call.
    return provideReadHistoryItemResolver(friendlyTimestampFormatterProvider.get(), imageLoaderProvider.get(), routerProvider.get());
  }

  public static ReadHistoryFragmentModule_ProvideReadHistoryItemResolverFactory create(
      javax.inject.Provider<FriendlyTimestampFormatter> friendlyTimestampFormatterProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<Router> routerProvider) {
    // Each of the three javax.inject providers is wrapped on its own as a Dagger Provider before
    // reaching the constructor.
    return new ReadHistoryFragmentModule_ProvideReadHistoryItemResolverFactory(Providers.asDaggerProvider(friendlyTimestampFormatterProvider), Providers.asDaggerProvider(imageLoaderProvider), Providers.asDaggerProvider(routerProvider));
  }

  public static ReadHistoryFragmentModule_ProvideReadHistoryItemResolverFactory create(
      Provider<FriendlyTimestampFormatter> friendlyTimestampFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Router> routerProvider) {
    return new ReadHistoryFragmentModule_ProvideReadHistoryItemResolverFactory(friendlyTimestampFormatterProvider, imageLoaderProvider, routerProvider);
  }

  public static ReadHistoryItemResolver provideReadHistoryItemResolver(
      FriendlyTimestampFormatter friendlyTimestampFormatter, ImageLoader imageLoader,
      Router router) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(ReadHistoryFragmentModule.INSTANCE.provideReadHistoryItemResolver(friendlyTimestampFormatter, imageLoader, router));
  }
}
