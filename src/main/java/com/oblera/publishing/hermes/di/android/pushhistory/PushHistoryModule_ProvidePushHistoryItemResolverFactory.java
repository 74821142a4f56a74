/*
 * Builds the PushHistoryItemResolver from three injected dependencies: UiConfiguration,
 * ImageLoader and NavigationClickListener. get() resolves each provider and forwards the values to
 * the static provide method, which calls the module's INSTANCE and rejects a null result. The
 * constructor and create only store the providers, so no dependency is resolved until get() runs.
 */
package com.oblera.publishing.hermes.di.android.pushhistory;

import com.oblera.publishing.article.listener.NavigationClickListener;
import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.pushhistory.adapter.PushHistoryItemResolver;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushHistoryModule_ProvidePushHistoryItemResolverFactory implements Factory<PushHistoryItemResolver> {
  private final Provider<UiConfiguration> uiConfigurationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<NavigationClickListener> navigationClickListenerProvider;

  public PushHistoryModule_ProvidePushHistoryItemResolverFactory(
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.navigationClickListenerProvider = navigationClickListenerProvider;
  }

  @Override
  public PushHistoryItemResolver get() {
    // Providers are asked in argument order: UI configuration, then image loader, then click
    // listener. Each call of get() repeats all three lookups and returns whatever the module
    // builds, with no caching in this class.
    return providePushHistoryItemResolver(uiConfigurationProvider.get(), imageLoaderProvider.get(), navigationClickListenerProvider.get());
  }

  public static PushHistoryModule_ProvidePushHistoryItemResolverFactory create(
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider) {
    return new PushHistoryModule_ProvidePushHistoryItemResolverFactory(uiConfigurationProvider, imageLoaderProvider, navigationClickListenerProvider);
  }

  public static PushHistoryItemResolver providePushHistoryItemResolver(
      UiConfiguration uiConfiguration, ImageLoader imageLoader,
      NavigationClickListener navigationClickListener) {
    // A null from the module method throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(PushHistoryModule.INSTANCE.providePushHistoryItemResolver(uiConfiguration, imageLoader, navigationClickListener));
  }
}
