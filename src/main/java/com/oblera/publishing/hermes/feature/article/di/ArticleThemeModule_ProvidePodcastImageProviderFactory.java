/*
 * Builds the podcast image provider from an Android Context and the image loader. get() resolves
 * both providers and passes them to the static providePodcastImageProvider. That method calls
 * ArticleThemeModule.INSTANCE rather than ArticleFragmentModule and throws NullPointerException if
 * it returns null.
 */
package com.oblera.publishing.hermes.feature.article.di;

import android.content.Context;

import com.oblera.publishing.article.component.podcast.PodcastImageProvider;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleThemeModule_ProvidePodcastImageProviderFactory implements Factory<PodcastImageProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ArticleThemeModule_ProvidePodcastImageProviderFactory(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public PodcastImageProvider get() {
    // Each call resolves both providers again and builds nothing itself, so any reuse of the image
    // provider depends on the module and on how the providers are scoped.
    return providePodcastImageProvider(contextProvider.get(), imageLoaderProvider.get());
  }

  public static ArticleThemeModule_ProvidePodcastImageProviderFactory create(
      Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new ArticleThemeModule_ProvidePodcastImageProviderFactory(contextProvider, imageLoaderProvider);
  }

  public static PodcastImageProvider providePodcastImageProvider(Context context,
      ImageLoader imageLoader) {
    return Preconditions.checkNotNullFromProvides(ArticleThemeModule.INSTANCE.providePodcastImageProvider(context, imageLoader));
  }
}
