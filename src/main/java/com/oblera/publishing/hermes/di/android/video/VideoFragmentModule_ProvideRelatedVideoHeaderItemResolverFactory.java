/*
 * Supplies the related-video header resolver. It needs no inputs, so the factory holds no state
 * and one shared instance serves every caller.
 */
package com.oblera.publishing.hermes.di.android.video;

import com.oblera.publishing.hermes.video.adapter.RelatedVideoHeaderItemResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoFragmentModule_ProvideRelatedVideoHeaderItemResolverFactory implements Factory<RelatedVideoHeaderItemResolver> {
  @Override
  public RelatedVideoHeaderItemResolver get() {
    return provideRelatedVideoHeaderItemResolver();
  }

  public static VideoFragmentModule_ProvideRelatedVideoHeaderItemResolverFactory create() {
    // Returns the same instance on every call. The holder class is initialised on first use, and
    // the JVM does that only once and in a thread-safe way.
    return InstanceHolder.INSTANCE;
  }

  public static RelatedVideoHeaderItemResolver provideRelatedVideoHeaderItemResolver() {
    return Preconditions.checkNotNullFromProvides(VideoFragmentModule.INSTANCE.provideRelatedVideoHeaderItemResolver());
  }

  private static final class InstanceHolder {
    private static final VideoFragmentModule_ProvideRelatedVideoHeaderItemResolverFactory INSTANCE = new VideoFragmentModule_ProvideRelatedVideoHeaderItemResolverFactory();
  }
}
