/*
 * Creates the related-video item resolver from an image loader and a click listener taken from
 * providers. get pulls both, in that order, and passes them to provideRelatedVideoItemResolver.
 * That method delegates to the video fragment module and throws if the module returns null. The
 * static method can also be called directly when both dependencies are already at hand.
 */
package com.oblera.publishing.hermes.di.android.video;

import com.oblera.publishing.hermes.ui.common.image.ImageLoader;
import com.oblera.publishing.hermes.video.RelatedVideoClickListener;
import com.oblera.publishing.hermes.video.adapter.RelatedVideoItemResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoFragmentModule_ProvideRelatedVideoItemResolverFactory implements Factory<RelatedVideoItemResolver> {
  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * The listener is looked up on each get, not when the factory is constructed.
   */
  private final Provider<RelatedVideoClickListener> relatedVideoClickListenerProvider;

  public VideoFragmentModule_ProvideRelatedVideoItemResolverFactory(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RelatedVideoClickListener> relatedVideoClickListenerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.relatedVideoClickListenerProvider = relatedVideoClickListenerProvider;
  }

  @Override
  public RelatedVideoItemResolver get() {
    // No result is stored, so each call gives whatever the module builds from the values the
    // providers return at that moment.
    return provideRelatedVideoItemResolver(imageLoaderProvider.get(), relatedVideoClickListenerProvider.get());
  }

  public static VideoFragmentModule_ProvideRelatedVideoItemResolverFactory create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RelatedVideoClickListener> relatedVideoClickListenerProvider) {
    return new VideoFragmentModule_ProvideRelatedVideoItemResolverFactory(imageLoaderProvider, relatedVideoClickListenerProvider);
  }

  public static RelatedVideoItemResolver provideRelatedVideoItemResolver(ImageLoader imageLoader,
      RelatedVideoClickListener relatedVideoClickListener) {
    return Preconditions.checkNotNullFromProvides(VideoFragmentModule.INSTANCE.provideRelatedVideoItemResolver(imageLoader, relatedVideoClickListener));
  }
}
