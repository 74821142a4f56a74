/*
 * Dagger factory with no dependencies that asks AdsModule.INSTANCE for the takeover ad cache
 * container. Every caller of create() shares a single factory object.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.cache.TakeoverAdCacheContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdsModule_ProvideTakeOverAdViewCacheContainerFactory implements Factory<TakeoverAdCacheContainer> {
  /**
   * The shared factory is what gets reused; each get() still calls the module, so sharing the
   * container depends on the module or the component's scoping.
   */
  @Override
  public TakeoverAdCacheContainer get() {
    return proxyProvideTakeOverAdViewCacheContainer();
  }

  public static AdsModule_ProvideTakeOverAdViewCacheContainerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TakeoverAdCacheContainer proxyProvideTakeOverAdViewCacheContainer() {
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideTakeOverAdViewCacheContainer());
  }

  /**
   * The holder class is loaded only on first access, so the shared factory is built lazily with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final AdsModule_ProvideTakeOverAdViewCacheContainerFactory INSTANCE = new AdsModule_ProvideTakeOverAdViewCacheContainerFactory();
  }
}
