/*
 * Sets the imageLoader field of a GalleryDialogFragment from one Dagger provider. injectMembers
 * calls get on the stored provider and passes the result to injectImageLoader, which can also be
 * called directly to set the field.
 */
package com.oblera.gallery;

import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GalleryDialogFragment_MembersInjector implements MembersInjector<GalleryDialogFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public GalleryDialogFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<GalleryDialogFragment> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new GalleryDialogFragment_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(GalleryDialogFragment instance) {
    // If the provider throws, the field is left as it was.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(GalleryDialogFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
