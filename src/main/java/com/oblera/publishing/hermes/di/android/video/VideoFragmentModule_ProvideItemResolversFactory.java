/*
 * Builds the video screen's list of item resolvers from a related-video resolver and a
 * related-video header resolver, both taken from providers. get fetches the two resolvers and
 * hands them to the static provideItemResolvers. That method asks the video fragment module for
 * the list and rejects a null result.
 */
package com.oblera.publishing.hermes.di.android.video;

import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.hermes.video.adapter.RelatedVideoHeaderItemResolver;
import com.oblera.publishing.hermes.video.adapter.RelatedVideoItemResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class VideoFragmentModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<RelatedVideoItemResolver> relatedVideoItemResolverProvider;

  private final Provider<RelatedVideoHeaderItemResolver> relatedVideoHeaderItemResolverProvider;

  public VideoFragmentModule_ProvideItemResolversFactory(
      Provider<RelatedVideoItemResolver> relatedVideoItemResolverProvider,
      Provider<RelatedVideoHeaderItemResolver> relatedVideoHeaderItemResolverProvider) {
    this.relatedVideoItemResolverProvider = relatedVideoItemResolverProvider;
    this.relatedVideoHeaderItemResolverProvider = relatedVideoHeaderItemResolverProvider;
  }

  @Override
  public List<ItemResolver> get() {
    // The item resolver is requested before the header resolver. This factory keeps no cache, so
    // each call asks the module again. Whether the same resolvers are reused depends on how their
    // providers are scoped.
    return provideItemResolvers(relatedVideoItemResolverProvider.get(), relatedVideoHeaderItemResolverProvider.get());
  }

  public static VideoFragmentModule_ProvideItemResolversFactory create(
      Provider<RelatedVideoItemResolver> relatedVideoItemResolverProvider,
      Provider<RelatedVideoHeaderItemResolver> relatedVideoHeaderItemResolverProvider) {
    return new VideoFragmentModule_ProvideItemResolversFactory(relatedVideoItemResolverProvider, relatedVideoHeaderItemResolverProvider);
  }

  public static List<ItemResolver> provideItemResolvers(
      RelatedVideoItemResolver relatedVideoItemResolver,
      RelatedVideoHeaderItemResolver relatedVideoHeaderItemResolver) {
    return Preconditions.checkNotNullFromProvides(VideoFragmentModule.INSTANCE.provideItemResolvers(relatedVideoItemResolver, relatedVideoHeaderItemResolver));
  }
}
