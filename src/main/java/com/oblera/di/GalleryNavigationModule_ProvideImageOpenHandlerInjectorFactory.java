package com.oblera.di;

import com.oblera.js.ImageOpenHandler;
import com.oblera.publishing.hermes.web.common.WebViewInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Each get() reads the handler from its provider at call time, then wraps it as an injector
 * through the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryNavigationModule_ProvideImageOpenHandlerInjectorFactory implements Factory<WebViewInjector> {
  private Provider<ImageOpenHandler> handlerProvider;

  @Override
  public WebViewInjector get() {
    return proxyProvideImageOpenHandlerInjector(handlerProvider.get());
  }

  public static WebViewInjector proxyProvideImageOpenHandlerInjector(ImageOpenHandler handler) {
    return Preconditions.checkNotNullFromProvides(GalleryNavigationModule.INSTANCE.provideImageOpenHandlerInjector(handler));
  }
}
