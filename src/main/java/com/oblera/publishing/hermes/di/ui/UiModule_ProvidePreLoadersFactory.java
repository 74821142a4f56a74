/*
 * Supplies GenericAdapter.PreLoaders, which UiModule.INSTANCE builds from an ImageLoader obtained
 * through a provider.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.adapter.GenericAdapter;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiModule_ProvidePreLoadersFactory implements Factory<GenericAdapter.PreLoaders> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public UiModule_ProvidePreLoadersFactory(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public GenericAdapter.PreLoaders get() {
    // The ImageLoader is fetched from its provider on each call, so the factory itself holds no
    // loader between calls and keeps no pre-loaders either.
    return providePreLoaders(imageLoaderProvider.get());
  }

  public static UiModule_ProvidePreLoadersFactory create(Provider<ImageLoader> imageLoaderProvider) {
    return new UiModule_ProvidePreLoadersFactory(imageLoaderProvider);
  }

  public static GenericAdapter.PreLoaders providePreLoaders(ImageLoader imageLoader) {
    // Throws NullPointerException if the module returns null for the pre-loaders.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.providePreLoaders(imageLoader));
  }
}
