/*
 * Produces the NativeAdViewHolderFactory used on the search screen by combining an optional custom
 * factory with typography and an image loader. get resolves the three providers and passes them to
 * the static method. That method asks SearchModule.INSTANCE for the result and rejects null.
 */
package com.oblera.publishing.hermes.di.android.search;

import com.google.common.base.Optional;
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideNativeAdViewHolderFactoryFactory implements Factory<NativeAdViewHolderFactory> {
  /**
   * Yields a Guava Optional, so an absent custom factory arrives as an empty Optional. How an
   * absent value is handled is decided by SearchModule.provideNativeAdViewHolderFactory, not by
   * this class.
   */
  private final Provider<Optional<NativeAdViewHolderFactory>> customViewHolderFactoryProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public SearchModule_ProvideNativeAdViewHolderFactoryFactory(
      Provider<Optional<NativeAdViewHolderFactory>> customViewHolderFactoryProvider,
      Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.customViewHolderFactoryProvider = customViewHolderFactoryProvider;
    this.typographyProvider = typographyProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public NativeAdViewHolderFactory get() {
    // All three providers are resolved even when a custom factory is present, because the values
    // are gathered before SearchModule is called.
    return provideNativeAdViewHolderFactory(customViewHolderFactoryProvider.get(), typographyProvider.get(), imageLoaderProvider.get());
  }

  public static SearchModule_ProvideNativeAdViewHolderFactoryFactory create(
      Provider<Optional<NativeAdViewHolderFactory>> customViewHolderFactoryProvider,
      Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new SearchModule_ProvideNativeAdViewHolderFactoryFactory(customViewHolderFactoryProvider, typographyProvider, imageLoaderProvider);
  }

  public static NativeAdViewHolderFactory provideNativeAdViewHolderFactory(
      Optional<NativeAdViewHolderFactory> customViewHolderFactory, Typography typography,
      ImageLoader imageLoader) {
    // Throws a NullPointerException if the module returns null rather than a view holder factory.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideNativeAdViewHolderFactory(customViewHolderFactory, typography, imageLoader));
  }
}
