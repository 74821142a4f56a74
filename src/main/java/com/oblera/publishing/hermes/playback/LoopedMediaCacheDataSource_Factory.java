/*
 * Builds a LoopedMediaCacheDataSource from a Context for Dagger: create wraps a Context provider
 * in a factory, and each get call pulls a Context from that provider and hands it to newInstance,
 * which calls the constructor.
 */
package com.oblera.publishing.hermes.playback;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoopedMediaCacheDataSource_Factory implements Factory<LoopedMediaCacheDataSource> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so a factory can only be obtained through create.
   */
  private LoopedMediaCacheDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoopedMediaCacheDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static LoopedMediaCacheDataSource_Factory create(Provider<Context> contextProvider) {
    return new LoopedMediaCacheDataSource_Factory(contextProvider);
  }

  public static LoopedMediaCacheDataSource newInstance(Context context) {
    return new LoopedMediaCacheDataSource(context);
  }
}
