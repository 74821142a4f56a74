/*
 * Dagger factory that wraps an ImageOpenHandler in a WebViewInjector through
 * GalleryNavigationModule.INSTANCE. In the graph, this is how a handler made by the matching
 * handler factory reaches the web view injection code.
 */
package com.oblera.di;

import com.oblera.js.ImageOpenHandler;
import com.oblera.publishing.hermes.web.common.WebViewInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryNavigationModule_ProvideImageOpenHandlerInjectorFactory implements Factory<WebViewInjector> {
  private final Provider<ImageOpenHandler> handlerProvider;

  public GalleryNavigationModule_ProvideImageOpenHandlerInjectorFactory(Provider<ImageOpenHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  /**
   * Each call fetches a handler from the provider and builds a new injector around it, since no
   * scope is declared here.
   */
  @Override
  public WebViewInjector get() {
    return provideImageOpenHandlerInjector(handlerProvider.get());
  }

  public static GalleryNavigationModule_ProvideImageOpenHandlerInjectorFactory create(
      Provider<ImageOpenHandler> handlerProvider) {
    return new GalleryNavigationModule_ProvideImageOpenHandlerInjectorFactory(handlerProvider);
  }

  /**
   * A null result from the module fails at once inside checkNotNullFromProvides.
   */
  public static WebViewInjector provideImageOpenHandlerInjector(ImageOpenHandler handler) {
    return Preconditions.checkNotNullFromProvides(GalleryNavigationModule.INSTANCE.provideImageOpenHandlerInjector(handler));
  }
}
