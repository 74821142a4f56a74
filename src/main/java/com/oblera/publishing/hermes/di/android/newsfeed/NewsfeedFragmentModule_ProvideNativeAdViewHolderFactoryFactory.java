/*
 * Supplies the NativeAdViewHolderFactory used for native ad rows. It resolves an optional custom
 * factory, the Typography and the ImageLoader, then lets NewsfeedFragmentModule.INSTANCE combine
 * them. Unlike the other newsfeed factories that need the fragment, this one depends on no
 * fragment at all.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.google.common.base.Optional;
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideNativeAdViewHolderFactoryFactory implements Factory<NativeAdViewHolderFactory> {
  /**
   * When the Optional is absent, the module receives absence as is. Any choice between a custom
   * factory and one built from typography and the image loader is made there, not here.
   */
  private final Provider<Optional<NativeAdViewHolderFactory>> customViewHolderFactoryProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public NewsfeedFragmentModule_ProvideNativeAdViewHolderFactoryFactory(
      Provider<Optional<NativeAdViewHolderFactory>> customViewHolderFactoryProvider,
      Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.customViewHolderFactoryProvider = customViewHolderFactoryProvider;
    this.typographyProvider = typographyProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public NativeAdViewHolderFactory get() {
    // All three providers are resolved on every call, even when a custom factory is present,
    // because the choice happens inside the module only after resolution. Typography and
    // ImageLoader are therefore always created or fetched.
    return provideNativeAdViewHolderFactory(customViewHolderFactoryProvider.get(), typographyProvider.get(), imageLoaderProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideNativeAdViewHolderFactoryFactory create(
      Provider<Optional<NativeAdViewHolderFactory>> customViewHolderFactoryProvider,
      Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new NewsfeedFragmentModule_ProvideNativeAdViewHolderFactoryFactory(customViewHolderFactoryProvider, typographyProvider, imageLoaderProvider);
  }

  public static NativeAdViewHolderFactory provideNativeAdViewHolderFactory(
      Optional<NativeAdViewHolderFactory> customViewHolderFactory, Typography typography,
      ImageLoader imageLoader) {
    // checkNotNullFromProvides turns a null return into a NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideNativeAdViewHolderFactory(customViewHolderFactory, typography, imageLoader));
  }
}
