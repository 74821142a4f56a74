/*
 * Builds the factory that creates native ad view holders in articles, from an optional custom view
 * holder factory, the typography and the image loader. get() resolves the three providers in
 * declaration order and hands them to the static provideNativeAdViewHolderFactory. That method
 * delegates to ArticleFragmentModule.INSTANCE and rejects a null result. No instance is kept
 * between calls.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.google.common.base.Optional;
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideNativeAdViewHolderFactoryFactory implements Factory<NativeAdViewHolderFactory> {
  /**
   * Wrapped in a Guava Optional, so a missing custom factory arrives as an absent value rather
   * than null; this class never looks inside it.
   */
  private final Provider<Optional<NativeAdViewHolderFactory>> customViewHolderFactoryProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ArticleFragmentModule_ProvideNativeAdViewHolderFactoryFactory(
      Provider<Optional<NativeAdViewHolderFactory>> customViewHolderFactoryProvider,
      Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.customViewHolderFactoryProvider = customViewHolderFactoryProvider;
    this.typographyProvider = typographyProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public NativeAdViewHolderFactory get() {
    return provideNativeAdViewHolderFactory(customViewHolderFactoryProvider.get(), typographyProvider.get(), imageLoaderProvider.get());
  }

  public static ArticleFragmentModule_ProvideNativeAdViewHolderFactoryFactory create(
      Provider<Optional<NativeAdViewHolderFactory>> customViewHolderFactoryProvider,
      Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new ArticleFragmentModule_ProvideNativeAdViewHolderFactoryFactory(customViewHolderFactoryProvider, typographyProvider, imageLoaderProvider);
  }

  public static NativeAdViewHolderFactory provideNativeAdViewHolderFactory(
      Optional<NativeAdViewHolderFactory> customViewHolderFactory, Typography typography,
      ImageLoader imageLoader) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null; all three
    // inputs reach the module exactly as given.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideNativeAdViewHolderFactory(customViewHolderFactory, typography, imageLoader));
  }
}
