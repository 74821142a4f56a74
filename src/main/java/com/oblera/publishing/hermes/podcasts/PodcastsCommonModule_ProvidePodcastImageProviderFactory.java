/*
 * Builds a PodcastImageProvider from an Android Context and an ImageLoader by calling the podcasts
 * module's providePodcastImageProvider method. The factory holds only the module and two
 * providers, and each get() call pulls both inputs anew.
 */
package com.oblera.publishing.hermes.podcasts;

import android.content.Context;

import com.oblera.publishing.article.component.podcast.PodcastImageProvider;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsCommonModule_ProvidePodcastImageProviderFactory implements Factory<PodcastImageProvider> {
  private final PodcastsCommonModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public PodcastsCommonModule_ProvidePodcastImageProviderFactory(PodcastsCommonModule module,
      Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public PodcastImageProvider get() {
    // The context is fetched before the image loader, matching the parameter order of the module
    // method.
    return providePodcastImageProvider(module, contextProvider.get(), imageLoaderProvider.get());
  }

  public static PodcastsCommonModule_ProvidePodcastImageProviderFactory create(
      PodcastsCommonModule module, Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new PodcastsCommonModule_ProvidePodcastImageProviderFactory(module, contextProvider, imageLoaderProvider);
  }

  public static PodcastImageProvider providePodcastImageProvider(PodcastsCommonModule instance,
      Context context, ImageLoader imageLoader) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastImageProvider(context, imageLoader));
  }
}
